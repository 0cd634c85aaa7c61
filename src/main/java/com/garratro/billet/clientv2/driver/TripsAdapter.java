package com.garratro.billet.clientv2.driver;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.accounts.AccountViewHolder;
import com.garratro.billet.clientv2.accounts.AccountsAdapter;
import com.garratro.billet.clientv2.trips.EventListAdapter;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.control.ImageButtonColor;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.data.dto.EventEntry;
import com.garratro.billet.commonlib.utils.BilletUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed two-page adapter: position 0 shows trips and position 1 shows accounts. Each page is built
 * and starts loading in onCreateViewHolder. onBindViewHolder adds nothing, so a page reloads only
 * by swipe or by being created again.
 */
class TripsAdapter
  extends RecyclerView.Adapter<TripsAdapter.TripViewHolder>
  implements EventListAdapter.EventClickListener, AccountsAdapter.AccountsListener {

  static int VIEW_TYPE_RIGHT = 0;
  static int VIEW_TYPE_LEFT = 1;
  // Id of the list inside each page's refresh layout.
  private static final int LIST_ID = 3072016;

  private final TripsAdapterListener listener;
  private final LayoutInflater inflater;

  public TripsAdapter(@NonNull TripsAdapterListener listener,
                      @NonNull LayoutInflater inflater) {
    this.listener = listener;
    this.inflater = inflater;
  }

  @Override
  public void onEventClick(@NonNull EventEntry tripEventEntry) {
    listener.openEvent(tripEventEntry);
  }

  @Override
  public void onAccountEdit(@NonNull Account account) {

  }

  @Override
  public void onAccountDelete(@NonNull Account account) {

  }

  @Override
  public void onAccountCopy(@NonNull Account account) {

  }

  @Override
  public void onHolderAttached(@NonNull AccountViewHolder holder) {

  }

  @Override
  public void onAccountSelected(@NonNull Account account) {

  }

  /**
   * Load results arrive through the callbacks, and a null list is ignored.
   */
  interface TripsAdapterListener {
    void loadTrips(Consumer<List<EventEntry>> cb);

    void openEvent(EventEntry event);

    void onItemButtonClicked(int viewType);

    void loadAccounts(Consumer<List<Account>> cb);
  }

  @NonNull
  @Override
  public TripViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    // 16 dp pads each page and sets the button's side margin. 56 dp is the button's width and
    // height.
    int infoPadding = BilletUtils.dpToPxInt(BilletApp.getContext(), 16);
    int buttonSize = BilletUtils.dpToPxInt(BilletApp.getContext(), 56);
    RelativeLayout containerLayout = new RelativeLayout(parent.getContext());
    // -1 is MATCH_PARENT, so each page fills its item.
    containerLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    containerLayout.setTag(viewType);
    SwipeRefreshLayout progressLayout = new SwipeRefreshLayout(parent.getContext());
    progressLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    // The spinner starts on and is cleared only by a non-null load result. A null result leaves it
    // spinning.
    progressLayout.setRefreshing(true);
    progressLayout.setOnRefreshListener(() -> onRefreshRequested(progressLayout, viewType));
    progressLayout.setPadding(infoPadding, infoPadding, infoPadding,
            infoPadding);
    containerLayout.addView(progressLayout);
    RecyclerView listView = new RecyclerView(parent.getContext());
    listView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    // The loaded callbacks look the list up again by this id, so no other view in the page may use
    // it.
    listView.setId(LIST_ID);
    listView.setLayoutManager(new LinearLayoutManager(listView.getContext(),
            LinearLayoutManager.VERTICAL, false));
    progressLayout.addView(listView);
    // Each new holder starts its own load, and the callback keeps this refresh layout.
    loadData(progressLayout, viewType);
    ImageButtonColor iconView = new ImageButtonColor(parent.getContext());
    iconView.setColor(0xFFFFFFFF);
    RelativeLayout.LayoutParams lp =
            new RelativeLayout.LayoutParams(buttonSize, buttonSize);
    lp.addRule(RelativeLayout.CENTER_VERTICAL);
    iconView.setOnClickListener(v -> {
      onItemButtonClicked(viewType, v);
    });
    iconView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
    iconView.setBackgroundResource(R.drawable.background_circle_fat_white);
    // The trips page puts a plus button on the right edge, and the accounts page puts a minus
    // button on the left.
    if (viewType == VIEW_TYPE_RIGHT) {
      lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      lp.setMargins(0, 0, infoPadding, 0);
      iconView.setLayoutParams(lp);
      iconView.setImageResource(R.drawable.ico_plus_gray);
      containerLayout.addView(iconView);
      return new RightItemViewHolder(containerLayout);
    } else {
      lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      lp.setMargins(infoPadding, 0, 0, 0);
      iconView.setLayoutParams(lp);
      iconView.setImageResource(R.drawable.ico_minus_gray);
      containerLayout.addView(iconView);
      return new LeftItemViewHolder(containerLayout);
    }
  }

  private void onItemButtonClicked(int viewType, View view) {
    listener.onItemButtonClicked(viewType);
  }

  private void onRefreshRequested(SwipeRefreshLayout progressLayout, int viewType) {
    loadData(progressLayout, viewType);
  }

  /** Orders events newest first. */
  private static int compareByTimeDesc(EventEntry a, EventEntry b) {
    // A null sort date throws NullPointerException here.
    long ta = a.getSortDate().getTime();
    long tb = b.getSortDate().getTime();
    // The arguments are swapped for descending order, and Long.compare avoids subtraction
    // overflow. For example, with times 2000 and 1000, the 2000 entry comes first.
    return Long.compare(tb, ta);
  }

  private void onTripsLoaded(SwipeRefreshLayout progressLayout,
                             List<EventEntry> tripEventEntries) {
    if (tripEventEntries == null) {
      return;
    }
    BilletApp.getBoxStore().boxFor(EventEntry.class).put(tripEventEntries);
    // Sorts the caller's list in place, after it was already handed to the store call.
    tripEventEntries.sort(TripsAdapter::compareByTimeDesc);
    progressLayout.setRefreshing(false);
    ListView listView = progressLayout.findViewById(LIST_ID);
    EventListAdapter adapter = new EventListAdapter(progressLayout.getContext(),
        this, new ArrayList<EventEntry>(tripEventEntries));
    adapter.setActionsEnabled(true);
    listView.setAdapter(adapter);
  }

  private void onAccountsLoaded(SwipeRefreshLayout progressLayout,
                                List<Account> accountList) {
    if (accountList == null) {
      return;
    }
    // Replace the stored accounts with the loaded list.
    BilletApp.getBoxStore().boxFor(Account.class).removeAll();
    BilletApp.getBoxStore().boxFor(Account.class).put(accountList);
    progressLayout.setRefreshing(false);
    RecyclerView listView = progressLayout.findViewById(LIST_ID);
    AccountsAdapter adapter = new AccountsAdapter(inflater, this, false);
    listView.setAdapter(adapter);
  }

  private void loadData(SwipeRefreshLayout progressLayout, int viewType) {
    if (viewType == VIEW_TYPE_RIGHT) {
      listener.loadTrips(tripEventEntries ->
          onTripsLoaded(progressLayout, tripEventEntries));
    } else {
      listener.loadAccounts(accounts ->
              onAccountsLoaded(progressLayout, accounts));
    }
  }

  @Override
  public void onBindViewHolder(@NonNull TripViewHolder holder, int position) {

  }

  @Override
  public int getItemCount() {
    return 2;
  }

  @Override
  public int getItemViewType(int position) {
    // Any position other than 0 maps to the accounts page.
    if (position == 0) {
      return VIEW_TYPE_RIGHT;
    } else {
      return VIEW_TYPE_LEFT;
    }
  }

  /**
   * Shared base so onCreateViewHolder can return either side's holder.
   */
  static class TripViewHolder
    extends RecyclerView.ViewHolder {
    public TripViewHolder(@NonNull View packageRoot) {
      super(packageRoot);
    }
  }
}
