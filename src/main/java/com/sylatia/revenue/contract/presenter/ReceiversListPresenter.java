/*
 * Loads pages of receivers for a ReceiversListContract view. The constructor casts the passed view
 * to the contract type and takes ReceiverDataSource from its activity. loadList then queries one
 * page in requestAsyncTask and, only while the view is active, shows either the list or an empty
 * state.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.contract.ipv.ReceiversListContract;
import com.sylatia.revenue.data.local.ReceiverDataSource;
import com.sylatia.revenue.entity.Receiver;

import java.util.List;

public class ReceiversListPresenter extends BasePresenter implements ReceiversListContract.Presenter {

    private static final String TAG = "ReceiversListPresenter";
    private ReceiverDataSource receiverDataSource;
    private ReceiversListContract.View mContractView;
    public ReceiversListPresenter(IView view) {
        super(view);
        // The cast fails with ClassCastException unless the view implements
        // ReceiversListContract.View. It has to come before the data-source lookup on the next
        // line, which reads the activity from the cast view.
        mContractView=(ReceiversListContract.View)view;
        receiverDataSource=ReceiverDataSource.getInstance(mContractView.getMActivity());
    }

    @Override
    public void loadList(final Receiver receiver, final int page, boolean isLoadMore) {
        requestAsyncTask(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // The page number and the receiver passed to loadList go unchanged to the data
                // source as the query.
                return receiverDataSource.loadList(page,receiver);
            }

            @Override
            public void onSuccess(Object o) {
                // A null result shows the empty state. A non-empty list is shown. An empty list
                // also shows the empty state. Nothing is sent to a view that is no longer active.
                if(o==null){
                    if (mContractView.isActive()) {
                        mContractView.showEmptyData();
                    }
                    return;
                }else{
                    List<Receiver> lists = (List<Receiver>) o;
                    if (!mContractView.isActive()) {
                        return;
                    }
                    if(lists==null||lists.isEmpty()){
                        mContractView.showEmptyData();
                    }else{
                        mContractView.showList(lists);
                    }
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    @Override
    public void start(String... params) {

    }
}
