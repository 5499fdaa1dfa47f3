/*
 * onCreateView builds the list and its adapter in code. onViewCreated then starts one request on
 * an IO thread; on the main thread its result replaces the events and refreshes the adapter. The
 * events list outlives the view, and list is set to null in onDestroyView, so a result that
 * arrives with no view only updates the data. The subscription stays in disposables until
 * onDestroy.
 */
package com.garrilin.streannott.events.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.events.interfaces.EventsInteractor;
import com.garrilin.streannott.events.model.ScheduledEvent;
import com.garrilin.streannott.model.reseller.Event;
import com.garrilin.streannott.util.DateTimeParser;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The events of the year (services/user/events), one row each with its date and name. A tap goes
 * to the EventsInteractor host (the parent fragment, else the activity).
 */
public class EventsFragment extends Fragment {

    private static final String ARG_BACKGROUND_COLOR = "backgroundColorArg";

    /**
     * Holds the events request; disposing it in onDestroy ends delivery of the result.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Read by the adapter and written by the request callback, and both run on the main thread.
     */
    private final List<Event> events = new ArrayList<>();
    private RecyclerView list;

    public static EventsFragment newInstance(String backgroundColor) {
        EventsFragment fragment = new EventsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BACKGROUND_COLOR, backgroundColor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(requireContext());
        try {
            // getArguments() is null when newInstance was not used. That exception is caught here
            // along with a null or malformed colour, and the list then keeps its default
            // background.
            list.setBackgroundColor(Color.parseColor(getArguments().getString(ARG_BACKGROUND_COLOR)));
        } catch (Exception e) {
            // no background colour
        }
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // 16 dp in pixels: at density 3.0 this is 48 px.
                int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
                row.setPadding(padding, padding, padding, padding);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Event event = events.get(position);
                ((TextView) holder.itemView).setText(DateTimeParser.parseStartTimeMMMdyyyy(event.getStartDate()) + "  " + event.getName());
                // The lambda captures this position's event, so a rebound row gets a new listener
                // for its new event.
                holder.itemView.setOnClickListener(v -> openDetails(event));
            }

            @Override
            public int getItemCount() {
                return events.size();
            }
        });
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The full access token is passed to the events call; the work runs on Schedulers.io() and
        // the result arrives on the main thread.
        disposables.add(AppController.getInstance().getApiInterface()
                .getAllEventsObservable(SharedPreferencesHelper.getFullAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Clearing first means a null result empties the list instead of keeping the
                    // old entries.
                    events.clear();
                    if (result != null) {
                        events.addAll(result);
                    }
                    // list is null after onDestroyView, so a late result only updates the data.
                    if (list != null && list.getAdapter() != null) {
                        list.getAdapter().notifyDataSetChanged();
                    }
                }, e -> {
                    // After the fragment detaches there is no context, and the failure is dropped
                    // without a toast.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "Could not load events", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * The event goes over as a ScheduledEvent built from its JSON form.
     */
    private void openDetails(Event event) {
        Gson gson = new Gson();
        // The round trip through a JsonElement copies the fields whose names match into
        // ScheduledEvent. Fields it lacks are dropped, and fields absent from the event stay null.
        ScheduledEvent scheduledEvent = gson.fromJson(gson.toJsonTree(event), ScheduledEvent.class);
        // The parent fragment is tried first; the activity is used only if the parent does not
        // implement the interface. With neither, the tap does nothing.
        if (getParentFragment() instanceof EventsInteractor) {
            ((EventsInteractor) getParentFragment()).onViewEventDetailsClick(scheduledEvent);
        } else if (getActivity() instanceof EventsInteractor) {
            ((EventsInteractor) getActivity()).onViewEventDetailsClick(scheduledEvent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference keeps later callbacks from touching a destroyed view.
        list = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels the request if it is still running, so its callbacks do not fire on a
        // destroyed fragment.
        disposables.dispose();
    }
}
