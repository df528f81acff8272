/*
 * Pairs two lists for one result: RightHandButtonBean entries and NewRightHandButtonBean.DatasBean
 * entries. The getters never return null. A missing list is replaced by an empty ArrayList, which
 * is stored back into the field.
 */
package dorletec.com.personalinfomodule.mine.bean;

import com.zenvatra.corelib.bean.NewRightHandButtonBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;

import java.util.ArrayList;
import java.util.List;

public class MyRightListWrapper {
	private List<RightHandButtonBean>     myRightList;
	private List<NewRightHandButtonBean.DatasBean> firList;

	/**
	 * Keeps the given references as they are, and either one may be null.
	 */
	public MyRightListWrapper(List<RightHandButtonBean> myRightList, List<NewRightHandButtonBean.DatasBean> firList) {
		this.myRightList = myRightList;
		this.firList = firList;
	}

	/**
	 * The empty list is stored in the field, so later calls return the same list and anything
	 * added to it stays.
	 */
	public List<RightHandButtonBean> getMyRightList() {
		if (myRightList == null) {
			myRightList = new ArrayList<>();
		}
		return myRightList;
	}

	/**
	 * Setting null is allowed. The next getter call then replaces it with a fresh empty list.
	 */
	public void setMyRightList(List<RightHandButtonBean> myRightList) {
		this.myRightList = myRightList;
	}

	public List<NewRightHandButtonBean.DatasBean> getFirList() {
		if (firList == null) {
			firList = new ArrayList<>();
		}
		return firList;
	}

	public void setFirList(List<NewRightHandButtonBean.DatasBean> firList) {
		this.firList = firList;
	}
}
