/*
 * Handles account login by passing the user name and password to the account manager and reporting
 * the callback outcome to the view as success or failure with an error code.
 */
package c;

import android.os.Message;

import com.lib.MsgContent;
import com.manager.account.BaseAccountManager;
import com.manager.account.XMAccountManager;
import com.xm.activity.account.login.contract.XMLoginContract;
import com.xm.activity.base.XMBasePresenter;

public class LoginPresenter extends XMBasePresenter<XMAccountManager>
        implements XMLoginContract.ILoginPresenter {

    private XMLoginContract.ILoginView view;

    public LoginPresenter(XMLoginContract.ILoginView view) {
        this.view = view;
    }

    @Override
    public void loginByAccount(String userName, String pwd) {
        // The literal 6 goes to the manager's login as is; success reports error code 0, and
        // failure passes the manager's error code straight through.
        manager.login(userName, pwd, 6,new BaseAccountManager.OnAccountManagerListener() {
            @Override
            public void onSuccess(int msgType) {
                view.onLoginResult(true,0);
            }

            @Override
            public void onFunSDKResult(Message msg, MsgContent msgContent) {

            }

            @Override
            public void onFailed(int msgSeq, int errCode) {
                view.onLoginResult(false,errCode);
            }
        });
    }

    @Override
    protected XMAccountManager getManager() {
        return XMAccountManager.getInstance();
    }
}
