// Stand-in for BadgeView's Badge (q.rorbin.badgeview): the settings of a badge, each returning the badge.
package q.rorbin.badgeview;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface Badge {
    Badge bindTarget(View target);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeText(String text);

    Badge setBadgeNumber(int number);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgeBackground(Drawable drawable);
}
