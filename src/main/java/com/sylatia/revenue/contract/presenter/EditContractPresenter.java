/*
 * Drives adding, editing and deleting contracts and their attached files, and proposes serial
 * numbers. The data work goes through requestAsyncTask, and onSuccess turns result codes into view
 * calls: -5 for a duplicate serial number, -1 for a duplicate contract, null for failure. Error
 * paths call stopProgress before reporting; success paths leave that to the view.
 * getNextSerialNumber and its helpers run synchronously and build a prefix from the login user's
 * company name and the current date.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.AddEditContractsContract;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.ReceiverDataSource;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.List;

import javax.inject.Inject;

import net.sourceforge.pinyin4j.PinyinHelper;

@FragmentScope
public class EditContractPresenter extends BasePresenter<AddEditContractsContract.View> implements AddEditContractsContract.Presenter {


	private static final String TAG = "EditContractPresenter";

	@Inject
	public EditContractPresenter() {
	}

	@Override
	public void start(String... strings) {

	}

	@Override
	public void addContract(final Contract contract) {
		requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
			@Override
			public Object doInBackground() {
				return ContractDataSource.getInstance().saveBean(contract);
			}

			@Override
			public void onSuccess(Object result) {
				if(result!=null){
					int resultCode=StringUtils.toInt(result);
					switch (resultCode){
						case -5:
							mView.stopProgress();
							mView.showHasExistsSerialNum();
							break;
						case -1:
							mView.stopProgress();
							mView.showHasExistsContract();
							break;
						// Any other code counts as saved. The latest stored contract is then
						// fetched in onSuccess, not in the background task, and passed to the view
						// in place of the submitted one.
						default:
							Contract contract = ContractDataSource.getInstance().findLatest();
							mView.saveSuccess(contract);
							break;
					}

				}else {
					mView.stopProgress();
					mView.saveFail();
				}
			}

			@Override
			public void onFail(String msg) {

			}
		});
	}

	@Override
	public void delete(final String id) {
		requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
			@Override
			public Object doInBackground() {
				return ContractDataSource.getInstance().delete(id);
			}

			@Override
			public void onSuccess(Object result) {
				// Any non-null result from delete counts as success, whatever its value.
				if (result != null) {
					mView.deleteSuccess();
				} else {
					mView.showFail("");
				}
			}

			@Override
			public void onFail(String msg) {

			}
		});
	}

	@Override
	public void loadDetail(final String contractId) {
		requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
			@Override
			public Object doInBackground() {

				// Assembles the full contract in the background: first the base record, then its
				// files and its cycle.
				Contract contract = ContractDataSource.getInstance().loadOnlyDetail(contractId);
				contract.setFileRelationshipses(ContractDataSource.getInstance().queryFiles(contractId));
				contract.setContractCycle(ContractDataSource.getInstance().findContractCycle(contractId));

				return contract;
			}

			@Override
			public void onSuccess(Object object) {
				if (object != null) {
					Contract contract = (Contract) object;

					mView.showDetail(contract);
				} else {
					ToastUtils.toast("");
				}
			}

			@Override
			public void onFail(String msg) {

			}
		});
	}

	@Override
	public void saveFiles(final Contract contract, final List<FileEntity> files) {
		requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
			@Override
			public Object doInBackground() {
				return ContractDataSource.getInstance().saveFiles(contract.getGuid(), files);
			}

			@Override
			public void onSuccess(Object result) {
				if (result == null) {
					mView.stopProgress();
					ToastUtils.toast("");
				} else {
					// The result is read through its string form, so only a value that prints as
					// "true" (in any case) means the files were saved locally.
					if (Boolean.parseBoolean(result.toString())) {
						mView.localSaveFilesSuccess(contract);
					} else {
						mView.localSaveFilesFail(contract);
					}
				}
			}

			@Override
			public void onFail(String msg) {

			}
		});
	}

	@Override
	public void updateContract(final Contract contract) {
		requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
			@Override
			public Object doInBackground() {
				int result;
				try {
					int contractType = contract.getContractType();
					// The update method is chosen by contract type. An unknown type yields 0,
					// which onSuccess treats as a successful update.
					switch (contractType) {
						case Contract.CONTRACT_TYPE_CUSTOM:
							result = ContractDataSource.getInstance().updateContract(contract);
							break;
						case Contract.CONTRACT_TYPE_CYCLE:
							result = ContractDataSource.getInstance().updateCycleContract(contract);
							break;
						case Contract.CONTRACT_TYPE_FRAME:
							result = ContractDataSource.getInstance().updateFrameContract(contract);
							break;
						default:
							result = 0;
							break;
					}
					// The plan is reset after every update that does not throw, whatever the
					// result code, including -1 and -5.
					ReceiverDataSource.getInstance(mView.getMActivity()).resetPlan(contract.getGuid());
				} catch (Exception e) {
					// Any exception, from the update or from the reset, returns null and reaches the
					// view as a failed save.
					return null;
				}
				return result;
			}

			@Override
			public void onSuccess(Object object) {
				if (object != null) {
					int result = StringUtils.toInt(object);
					switch (result){
						case -5:
							mView.stopProgress();
							mView.showHasExistsSerialNum();
							break;
						case -1:
							mView.stopProgress();
							mView.showHasExistsContract();
							break;
						default:
							mView.updateSuccess(contract);
							break;
					}

				} else {
					mView.stopProgress();
					mView.saveFail();
				}
			}

			@Override
			public void onFail(String msg) {
				mView.stopProgress();
				mView.saveFail();
			}
		});
	}

	/**
	 * Builds initials from a name. Whitespace is skipped, a Chinese character becomes the first
	 * letter of its first pinyin reading, any other character is kept, and the result is
	 * upper-cased. For example, "ab 中" gives "ABZ". A null name throws.
	 */
	public String getFirstLetter(String name) {
		StringBuilder sb = new StringBuilder();
		char ch[] = name.toCharArray();
		for (char aCh : ch) {
			if(Character.isWhitespace(aCh)){
				continue;
			}
			String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(aCh);
			if (pinyins != null && pinyins.length > 0) {
				sb.append(pinyins[0].charAt(0));
			} else {
				sb.append(aCh);
			}
		}
		return sb.toString().toUpperCase();
	}

	private String getBaseSerialNumber() {
		String firstLetter = getFirstLetter(AppContext.getInstance().getLoginUser().getCompanyName());
		// Keeps at most four initials before the date is appended.
		if(firstLetter.length()>4){
			firstLetter = firstLetter.substring(0,4);
		}
		String base = firstLetter + "-" + CalendarUtils.getCurrentDateAsString();
		return base;
	}

	@Override
	public void getNextSerialNumber() {
		String generalNumber = getBaseSerialNumber();
		Contract contract = ContractDataSource.getInstance().queryBySerialNum(generalNumber);

		String serialNumber;
		if (contract == null) {
			// No contract matched the base, so numbering starts at 01.
			serialNumber = generalNumber + "01";
		} else {
			String last = contract.getSerialNumber();
			// The last two characters are read as a counter, incremented, and zero-padded back to
			// two digits. For example, a found serial ending in "07" yields one ending in "08".
			// After 99 the counter has three digits.
			int n = StringUtils.toInt(last.substring(last.length() - 2));
			n++;
			serialNumber = String.format("%s%02d", last.substring(0, last.length() - 2), n);
		}
		mView.setSerialNumber(serialNumber);
	}
}
