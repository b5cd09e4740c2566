// Stand-in for the channel game SDK's event receiver: its methods marked @Subscribe get the events.
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
