// Stand-in for JPush's NotificationMessage (cn.jpush.android): the title and extras of a notification.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationExtras;
}
