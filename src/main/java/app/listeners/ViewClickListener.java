/*
 * Shared click handler whose kind picks the action. Kinds 0 and 2 do nothing; kind 0 serves as the
 * OK action of the metrics snackbars. Kind 1 requests the profile of the UsersClass in the view's
 * tag, and any other kind opens FullImageActivity for a String tag.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.chat.thaidating.Message.FullImageActivity;
import com.chat.thaidating.Users.UsersClass;

import app.profile.ProfileRepository;

public final class ViewClickListener implements View.OnClickListener{
    public final int kind;
    public ViewClickListener(final int kind)
    {
        this.kind=kind;
    }

    @Override
    public void onClick(final View v) {
        switch (kind){
            case 0:
            {
                break;
            }
            case 1:
            {
                // Tags of any other type, or null, are ignored.
                final Object tag = v.getTag();
                if(tag instanceof UsersClass){
                    final UsersClass user= (UsersClass)tag;
                    ProfileRepository.getInstance(v.getContext()).requestProfile(user.getUser_uid(), null);
                }
                break;
            }
            case 2:
            {
                break;
            }
            default:
            {
                final Object tag = v.getTag();
                if(tag instanceof String){
                    final Intent i = new Intent(v.getContext(),FullImageActivity.class);
                    // The tag string is passed as the "image_url" extra, and the view's context
                    // starts the activity.
                    i.putExtra("image_url", (String)tag);
                    v.getContext().startActivity(i);
                }
                break;
            }
        }
    }
}
