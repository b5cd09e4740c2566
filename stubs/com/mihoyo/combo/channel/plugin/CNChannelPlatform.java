// Stand-in for the host game platform's channel plug-in API; the host program is not rebuilt.
package com.mihoyo.combo.channel.plugin;

public abstract class CNChannelPlatform {
    public enum ChannelExitType {
        EXIT_TYPE_OPEN_DIALOG
    }

    public enum ChannelLogoutType {
        LOGOUT_TYPE_NOT_DIALOG
    }

    public interface InitCallBack {
        void callInitResult(int code, String msg);
    }

    public interface ILoginCallBack {
        void onSuccess(String msg, ChannelNetRequest.ComboLoginVerifyEntity loginEntity);

        void onFailed(int code, String msg);
    }

    public interface ILogoutCallBack {
        void callLogoutResult(int code, String msg);
    }

    public interface IExitGameCallBack {
        void callExitResult(int code, String msg);
    }

    public interface IPayCallBack {
        void callPayResult(int code, String msg);
    }

    public interface IChannelNotifyCallBack {
        void onChannelAutoLogout();
    }

    public abstract ChannelExitType channelExitType();

    public abstract ChannelLogoutType channelLogoutType();

    public abstract void channelRealInit(InitCallBack initCallBack);

    public abstract void channelNotifyCallback(IChannelNotifyCallBack notifyCallBack);

    public abstract void channelLogin(ILoginCallBack loginCallBack);

    public abstract void channelLogout(ILogoutCallBack logoutCallBack);

    public abstract void channelExitGame(IExitGameCallBack exitGameCallBack);

    public abstract void channelPay(Integer amount, String gameProductId, String productName, String productDesc, String expend, String orderId, String currency, String foreignSerial, String encodeOrder, IPayCallBack payCallBack);

    public abstract void channelGameEnter();

    public abstract void channelCreateRole();

    public abstract void channelLevelUp();

    public void onDestroy() {
    }
}
