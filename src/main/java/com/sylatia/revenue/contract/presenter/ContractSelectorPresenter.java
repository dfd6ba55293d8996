/*
 * Lists the entities a project can be linked to, and saves the links the user picks, for a
 * ContractSelectorActivity. loadDataList loads the project on a background task and fetches
 * candidates of one kind. It wraps each candidate in a BridgeData, marked solid-selected when the
 * project already links it, and passes the list to the activity's refreshView, or passes null on
 * failure. relateData sends the chosen BridgeData list to the project data source and, on success,
 * calls the activity's goBack with -1. The constructor casts the view to ContractSelectorActivity,
 * so only that activity can host this presenter.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.ContractPaysDataSource;
import com.sylatia.revenue.data.local.ProjectDataSource;
import com.sylatia.revenue.entity.BridgeData;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.Project;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.project.ContractSelectorActivity;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ContractSelectorPresenter extends BasePresenter {
    private static final String TAG = "ProjectPresenter";
    /**
     * The same object as the view given to the constructor, kept with its concrete type so that
     * refreshView and goBack can be called on it.
     */
    private final ContractSelectorActivity activity;
    private ContractDataSource contractDataSource;
    private ContractPaysDataSource contractPaysDataSource;
    private ProjectDataSource projectDataSource;

    public ContractSelectorPresenter(IView view) {
        super(view);
        activity = (ContractSelectorActivity) view;
        contractDataSource = ContractDataSource.getInstance(activity);
        contractPaysDataSource = ContractPaysDataSource.getInstance(activity);
        projectDataSource = ProjectDataSource.getInstance(activity);
    }

    /**
     * Wraps every entity of list in a BridgeData of dataType and puts already-related items first,
     * each group keeping the order of list. An item is related when its BridgeData equals some
     * element of relateList, and a null relateList leaves every item unselected. For example, list
     * [A, B, C] with relateList holding only C gives [C solid-selected, A, B unselected]. Each
     * element of list must be a BaseEntity, or the cast throws.
     */
    private List<BridgeData> transferToBridgeData(List list, List relateList, int dataType){
        ArrayList<BridgeData> result = new ArrayList<>();
        ArrayList<BridgeData> relatedList = new ArrayList<>();
        ArrayList<BridgeData> unrelatedList = new ArrayList<>();

        for(Object item : list){
            Boolean related = false;
            BridgeData data = new BridgeData((BaseEntity) item, dataType);
            data.setStatus(BridgeData.STATUS_UNSELECTED);
            if(relateList != null){
                for(Object item2: relateList){
                    if(data.equals(item2)){//已经关联
                        data.setStatus(BridgeData.STATUS_SOLID_SELECTED);
                        relatedList.add(data);
                        related = true;
                        // Stops at the first match so an item is added to relatedList only once.
                        break;
                    }
                }
            }

            if(!related){
                unrelatedList.add(data);
            }
        }

        result.addAll(relatedList);
        result.addAll(unrelatedList);
        return result;
    }

    @Override
    public void start(String... args) {

    }

    /**
     * 加载可关联的数据列表
     */
    public void loadDataList(final String projectUUID, final String queryString, final int dataType){

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // The project supplies the contracts, pacts or expends it already links, which
                // decide which candidates start out solid-selected.
                Project project = projectDataSource.loadDetail(projectUUID);
                List<BridgeData> bridgeDatas = new ArrayList<>();

                // dataType 1 lists contracts matching queryString, 11 lists pacts matching
                // queryString, and 13 lists expends without using queryString. Any other value
                // leaves the list empty.
                switch (dataType){
                    case 1:

                        List<Contract> list = contractDataSource.loadAllList(queryString);
                        bridgeDatas = transferToBridgeData(list, project.getContracts(), 1);
                        break;

                    case 11:

                        List<Pact> pacts = contractPaysDataSource.queryAll(queryString);
                        bridgeDatas = transferToBridgeData(pacts, project.getPacts(), 11);
                        break;

                    case 13:

                        List<Expend> expends = contractPaysDataSource.queryPureExpend();
                        bridgeDatas = transferToBridgeData(expends, project.getExpends(), 13);
                        break;

                }


                return bridgeDatas;
            }

            @Override
            public void onSuccess(Object result) {
                activity.refreshView((List) result);
            }

            @Override
            public void onFail(String errorMsg) {
                Logger.log("loadProjectList fail for:"+errorMsg);
                // On failure the activity still gets a refresh, with null in place of a list.
                activity.refreshView(null);
            }
        });
    }

    /**
     * 关联数据
     */
    public void relateData(final String projectUUID, final List<BridgeData> datas){
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // Whatever relateDatas returns is ignored by onSuccess, which only navigates back.
                return projectDataSource.relateDatas(projectUUID, datas);
            }

            @Override
            public void onSuccess(Object result) {
                // Runs only after the links have been saved; what -1 means is decided by the
                // activity.
                activity.goBack(-1);
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.toast("关联合同出错，请重试！如重复出现就联系客服！");
            }
        });

    }

}
