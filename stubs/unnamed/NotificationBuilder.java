// Stand-in for androidx.core's NotificationCompat.Builder (not served here): the fields and calls
// AndroidPlatform uses, built through android.app.Notification.Builder.
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class NotificationBuilder {
    private final Context context;
    private final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public String category;
    private CharSequence bigText;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Texts are cut to 5120 characters, as notifications keep no more. */
    public static CharSequence textOf(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public NotificationBuilder setStyle(ConverterRef style) {
        this.bigText = style.bigText;
        return this;
    }

    public void setFlags(int flags) {
        this.notification.flags |= flags;
    }

    /**
     * Only the small icon, title, text, content intent, category, auto-cancel flag and big text
     * reach the built notification. Other flags set through setFlags, such as ongoing, are not
     * passed on, unlike NotificationCompat.Builder.
     */
    public Notification build() {
        Notification.Builder builder = new Notification.Builder(this.context, this.channelId)
                .setSmallIcon(this.notification.icon)
                .setContentTitle(this.contentTitle)
                .setContentText(this.contentText)
                .setContentIntent(this.contentIntent)
                .setCategory(this.category)
                .setAutoCancel((this.notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        if (this.bigText != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(this.bigText));
        }
        return builder.build();
    }
}
