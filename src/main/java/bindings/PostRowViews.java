package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.thaidating.R;

/** The views of a reported post row (layout reported_post_item). */
public final class PostRowViews {

    public final View root;
    public final ImageView editIcon;
    public final ImageView menuIcon;
    public final View clickArea;
    public final ImageView image;
    public final TextView userName;
    public final TextView text;
    public final TextView info;

    public PostRowViews(View root) {
        this.root = root;
        this.editIcon = root.findViewById(R.id.reported_edit);
        this.menuIcon = root.findViewById(R.id.reported_menu);
        this.clickArea = root.findViewById(R.id.reported_click_area);
        this.image = root.findViewById(R.id.reported_image);
        this.userName = root.findViewById(R.id.reported_user_name);
        this.text = root.findViewById(R.id.reported_text);
        this.info = root.findViewById(R.id.reported_info);
    }
}
