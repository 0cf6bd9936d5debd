/*
 * Shows a one-column list built from a sample JSON file in the app's assets, chosen by the
 * language of the publication passed in the fragment arguments. onCreate reads that publication
 * language and attaches an empty composite adapter. When the base class signals it is ready to
 * fetch, loadDummyData parses the asset on a pool thread. If any items come back, displayItems
 * switches to the main thread, hides the progress view and inserts a new list adapter at the front
 * of the composite. Network errors never show the error view, and item clicks do nothing.
 */
package app.dummy.ui;

import app.fragment.BundleArgs;
import app.lifecycle.AppComponent;
import app.notify.FragmentHost;
import app.recycler.BaseRecyclerFragment;
import app.recycler2.CompositeAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listing.DummyListAdapter;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DummyListFragment extends BaseRecyclerFragment {

    /**
     * Attached in onCreate; displayItems inserts each new list adapter into it at position 0.
     */
    private CompositeAdapter adapter2;
    /**
     * Read from the arguments in onCreate. Its languageId picks the asset file, and it is also
     * passed to the list adapter.
     */
    private PublicationsManager.PubLang pubLang;


    private static class DummyViewHolder extends BaseRecyclerHolder {
        public final View loadingView;

        public DummyViewHolder(View itemView, int recyclerId) {
            super(itemView, recyclerId);
            // May be null when the layout has no such view, which is why hideProgressView checks
            // it.
            loadingView = itemView.findViewById(ViewIds.progressView);
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // A span count of 1 with vertical orientation gives a plain single-column list.
            return new GridLayoutManager(getRootView().getContext(), 1, GridLayoutManager.VERTICAL, false);
        }
    }
    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder vh, View view, RecyclerView parent) {
    }

    @Override
    protected BaseRecyclerHolder createHolder(View v) {
        return new DummyViewHolder(v, ViewIds.recyclerView);
    }

    @Override
    protected boolean shouldShowErrorView(VolleyError result) {
        // Returns false unconditionally, so a VolleyError reported by the base class never
        // replaces the list with the error view.
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fragmentDummyList;
    }

    @Override
    public void resetState() {
        // Detaching the adapter and installing a fresh view pool drops views recycled for the old
        // items before the base state resets.
        getHolder().getRecyclerView().setAdapter(null);
        getHolder().getRecyclerView().setRecycledViewPool(new RecyclerView.RecycledViewPool());
        super.resetState();
    }

    protected void hideProgressView() {
        DummyViewHolder holder = (DummyViewHolder) getHolder();
        if (holder != null) {
            if (holder.loadingView != null) {
                holder.loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected boolean hasBackStack() {
        // True if the host reports a back stack for this fragment or the base class does.
        return FragmentHost.hasBackStack(this) || super.hasBackStack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // loadDummyData dereferences pubLang, so it must be set before a fetch starts.
        pubLang = BundleArgs.readPubLang(getArguments());
        attachAdapter(adapter2 = new CompositeAdapter());
    }

    @Override
    protected void onReadyToFetch() {
        super.onReadyToFetch();
        loadDummyData();
    }

    // Reads the bundled sample list for the given language from the assets.
    private ArrayList<GenericListItem> parseDummyList(int languageIds) {

        // Returns null when the asset cannot be opened or parsed, or has no "items" array; an
        // empty array gives an empty list. For language id 3, the file read is dummyList/3.json.
        InputStream jsonStream = null;
        AssetManager am = getContext().getAssets();

        try {
            jsonStream = am.open("dummyList/" + languageIds + ".json");

            // JSONObject needs the full text, so the whole asset is copied into memory in
            // 1024-byte chunks first.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int bytesRead;

            while ((bytesRead = jsonStream.read(buffer)) != -1) {
                bos.write(buffer, 0, bytesRead);
            }
            // Decoded with the platform default charset, which is UTF-8 on Android.
            final String json = new String(bos.toByteArray());
            final JSONObject jsonObject = new JSONObject(json);
            Log.d("Rowan", "setDummyData data: " + jsonObject);
            final JSONArray jsonArray = jsonObject.optJSONArray("items");
            if (jsonArray != null) {
                final ArrayList<GenericListItem> list = new ArrayList<>();
                Log.d("Rowan", "setDummyData length: " + jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each array element is turned back into JSON text and read through a
                    // JsonReader, because DorlaViaNewsListItem.parse consumes a JsonReader.
                    final String item = jsonArray.get(i).toString();
                    final InputStreamReader inputStream = new InputStreamReader(
                            new ByteArrayInputStream(item.getBytes()));
                    final JsonReader jsonReader = new JsonReader(inputStream);

                    final DorlaViaNewsListItem genericItem = new DorlaViaNewsListItem(null, null);
                    // Every sample item is marked single-image before its fields are parsed.
                    genericItem.setSingleImage(true);
                    genericItem.parse(jsonReader);

                    list.add(genericItem);
                }
                return list;
            }
        } catch (Exception e) {
            // Any failure, from a missing asset to malformed JSON, is logged and falls through to
            // return null.
            Log.d("Rowan", "setDummyData exception: ");
            e.printStackTrace();

        } finally {
            // Runs on every path, including the early return of the list; a failure to close is
            // only logged.
            if (jsonStream != null) {
                try {
                    jsonStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private void displayItems(final ArrayList<GenericListItem> genericListItems) {
        // The list was built on a pool thread, so adapter work is posted to the main thread.
        AppComponent.from(getActivity()).runOnMain(new Runnable() {

            @Override
            public void run() {
                // Rechecked on the main thread because the fragment may have lost its activity or
                // views while the asset was parsed.
                if (getActivity() != null && getHolder() != null) {
                    hideProgressView();
                    final DummyListAdapter adapter = new DummyListAdapter(pubLang, getSessionManager());
                    adapter.setup();
                    adapter.notifyItemRangeInserted(0, 1);
                    // Index 0 places the new list ahead of any adapters already in the composite.
                    adapter2.insertAdapter(0, adapter);
                    adapter.setItems(genericListItems);
                }
            }
        });
    }

    private void loadDummyData() {
        if (getActivity() != null) {
            Log.d("Rowan", "setDummyData");
        } else {
            return;
        }
        // Reading and parsing the asset runs on a pool thread, not on the calling thread.
        AppComponent.from(getActivity()).executeOnPool(new Runnable() {

            @Override
            public void run() {
                if (getActivity() != null && getHolder() != null) {
                    final int languageIds = pubLang.languageId;
                    Log.d("Rowan", "setDummyData langID: " + languageIds);
                    final ArrayList<GenericListItem> items = parseDummyList(languageIds);
                    // displayItems is skipped for a null or empty result, so hideProgressView is
                    // not reached from this path.
                    if (items != null && items.size() > 0) {
                        displayItems(items);
                    }

                }
            }
        });

    }

}
