package app.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.ImageTouchListener;

import com.chat.thaidating.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;

/**
 * The chats tab of MainActivity: the user's conversations (users/{me}/chats, newest first), live; a tap opens
 * one in MessageActivity; a double tap on the header takes the list back to its top.
 */
public final class ChatActivityRef extends Fragment {

    public RecyclerView list;
    public TextView emptyView;
    public ChatListAdapter adapter;
    public ListenerRegistration registration;
    public long lastTouchUpTime;
    public boolean rapidTap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chats, container, false);
        list = root.findViewById(R.id.chats_list);
        emptyView = root.findViewById(R.id.chats_empty);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new ChatListAdapter();
        list.setAdapter(adapter);
        root.findViewById(R.id.chats_header).setOnTouchListener(new ImageTouchListener(this, 1));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null || registration != null) return;
        registration = FirebaseFirestore.getInstance().collection("users").document(user.getUid())
                .collection("chats").orderBy("chat_datesent", Query.Direction.DESCENDING)
                .addSnapshotListener((snapshot, e) -> {
                    if (snapshot == null || list == null) return;
                    adapter.chats = new ArrayList<>(snapshot.getDocuments());
                    adapter.notifyDataSetChanged();
                    emptyView.setVisibility(adapter.chats.isEmpty() ? View.VISIBLE : View.GONE);
                });
    }

    @Override
    public void onStop() {
        if (registration != null) {
            registration.remove();
            registration = null;
        }
        super.onStop();
    }

    /** A second tap within 300 ms of the last one (rapidTap) takes the list back to its top. */
    public void handleTouchUp() {
        if (rapidTap && list != null) list.smoothScrollToPosition(0);
    }
}
