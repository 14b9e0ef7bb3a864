/*
 * Defines the repair-detail contract: the presenter loads a bug-fix record by id and starts or
 * finishes handling it, and the view receives the detail and the result of each action.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.mvp.MvpPresenter;
import com.peldavik.common.mvp.MvpView;
import com.peldavik.social_admin.bean.BaseBean;
import com.peldavik.social_admin.bean.BugfixDetail;

public interface RepairDetailContract
{
    interface Presenter<V extends View> extends MvpPresenter<V>{
        void getData(int id);
        void getDataStart(int bugfixId, String type, int userId);
        void getDataOver(int bugfixId, String type, int userId);
    }
    interface View extends MvpView{
        void setData(BugfixDetail  bean);
        void setDataStart(BaseBean bean);
        void setDataOver(BaseBean bean);
    }
}
