package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

/** A reported user's row whose photos an admin deletes. */
public final class ProfileHolder extends RecyclerView.ViewHolder {

    public boolean busy;

    public ProfileHolder(View view) {
        super(view);
    }

    public void showMessage(String message) {
        busy = false;
        Toast.makeText(itemView.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
