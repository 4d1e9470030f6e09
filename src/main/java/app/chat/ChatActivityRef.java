package app.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.thaidating.R;

/** The chats tab of MainActivity: the list of the user's conversations (users/{me}/chats). */
public final class ChatActivityRef extends Fragment {

    public RecyclerView list;
    public TextView emptyView;
    public long lastTouchUpTime;
    public boolean rapidTap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chats, container, false);
        list = root.findViewById(R.id.chats_list);
        emptyView = root.findViewById(R.id.chats_empty);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        return root;
    }

    /** A second tap within 300 ms of the last one (rapidTap) takes the list back to its top. */
    public void handleTouchUp() {
        if (rapidTap && list != null) list.smoothScrollToPosition(0);
    }
}
