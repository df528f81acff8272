/*
 * Shows one page of circle posts in a RecyclerView. onCreateView wraps the DynamicListAdapter in a
 * header wrapper and starts loadBlogs, whose answer refills the shared listBeen and sets the
 * header's name and signature. Taps through click and contentClick open
 * SingleFriendCircleDetailsActivity with the post id, while ivClick opens
 * SingleFreindCircleActivity. The single pending request is cancelled in onDestroyView, so a late
 * answer cannot reach views that no longer exist.
 */
package dorletec.com.friendcirclemodule.friendcircle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.SingleFreindCircleActivity;
import dorletec.com.friendcirclemodule.friendcircle.SingleFriendCircleDetailsActivity;
import dorletec.com.friendcirclemodule.friendcircle.adapter.DynamicListAdapter;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendCircleDomain;
import dorletec.com.friendcirclemodule.utils.CircleHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * The blog list of BlogActivity: the newest circle posts (/product/circle/query-circle-content-list);
 * a post opens its details.
 */
public class BlogFragment extends Fragment {
    /**
     * Every load asks for at most this many posts, and loadBlogs runs once per view creation.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Passed to DynamicListAdapter when the adapter is created and then refilled in place on each
     * load, never replaced, so the adapter keeps the same list object.
     */
    private final List<FriendCircleDomain.ListBean> listBeen = new ArrayList<>();
    private DynamicListAdapter adapter;
    /** The list's adapter: the timeline under a header with the owner's name and signature. */
    private HeaderAndFooterWrapper wrapper;
    /**
     * Kept in a field so onNext can fill in the name and signature after the data arrives.
     */
    private View header;
    /**
     * The pending load, kept only so onDestroyView can cancel it.
     */
    private Subscription subscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blog, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DynamicListAdapter(getContext(), listBeen);
        // click and contentClick both lead to the details screen; only ivClick leads elsewhere.
        adapter.setClickListener(new DynamicListAdapter.ClickListener() {
            @Override
            public void click(int position, String id) {
                openDetails(id);
            }

            @Override
            public void ivClick(int position, String id) {
                // The extra key differs from the one openDetails uses: "contentid" here,
                // "friend_circle_id" there.
                Intent intent = new Intent(getActivity(), SingleFreindCircleActivity.class);
                intent.putExtra("contentid", id);
                startActivity(intent);
            }

            @Override
            public void contentClick(int position, String id) {
                openDetails(id);
            }
        });
        // DynamicListAdapter dates its rows against the row before, counting one header row.
        header = inflater.inflate(R.layout.layout_friend_circle_header, recyclerView, false);
        // The RecyclerView observes the wrapper, not the bare adapter, so change notifications go
        // to the wrapper, as in onNext.
        wrapper = new HeaderAndFooterWrapper(adapter);
        wrapper.addHeaderView(header);
        recyclerView.setAdapter(wrapper);
        // Loading starts in every onCreateView, so a view rebuilt from the back stack fetches the
        // list again.
        loadBlogs();
        return view;
    }

    private void openDetails(String id) {
        Intent intent = new Intent(getActivity(), SingleFriendCircleDetailsActivity.class);
        intent.putExtra("friend_circle_id", id);
        startActivity(intent);
    }

    private void loadBlogs() {
        // The subscription is stored before any answer arrives, so onDestroyView can cancel it
        // even while the request is still running.
        subscription = CircleHttpUtils.getFriendCircleList("", "0", PAGE_SIZE, null)
                .subscribe(new MySubscribe<BaseModule<FriendCircleDomain>>() {
                    @Override
                    public void onNext(BaseModule<FriendCircleDomain> baseModule) {
                        // A failed answer, missing data or a null list leaves the existing rows
                        // and header as they were.
                        if (baseModule.isSuccess() && baseModule.getData() != null && baseModule.getData().getList() != null) {
                            // Clearing and then adding replaces the whole list, so each load shows
                            // exactly the newest page instead of appending to the old one.
                            listBeen.clear();
                            listBeen.addAll(baseModule.getData().getList());
                            ((TextView) header.findViewById(R.id.tv_name)).setText(baseModule.getData().getMemoName());
                            ((TextView) header.findViewById(R.id.tv_signature)).setText(baseModule.getData().getPersonalSignature());
                            wrapper.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Null only if onCreateView never reached loadBlogs.
        if (subscription != null) {
            // Unsubscribing keeps onNext from writing into the header and wrapper of a destroyed
            // view.
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
