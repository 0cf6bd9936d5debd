/*
 * Shows a dialog with a vertical list of sign items and reports the tapped item to a SignListener
 * before closing. The host calls setData and setListener before the dialog is shown. onCreate
 * reads the publication language from the arguments, and the header holder and bindViews fall back
 * to preferences when it is absent. onActivityCreated then hands the items and the current
 * selection to the AstroWidget2 presenter.
 */
package app.widget;

import app.fragment.BundleArgs;
import app.recycler.BaseRecyclerFragment;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.widgets.ASTROCARDITEM;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;

import java.util.ArrayList;

public class AstroSignDialogFragment extends BaseRecyclerFragment{

	private PubLang pubLang;
	AstroWidget2 presenter = null;
	private ArrayList<ASTROCARDITEM> items;
	private ASTROCARDITEM selectedItem;

	/**
	 * The adapter is attached in the constructor, so the presenter exists before any lifecycle
	 * callback uses it.
	 */
	public AstroSignDialogFragment(){
		presenter = new AstroWidget2(ResourceIds.astroSignListItem) ;
		attachAdapter(presenter);
	}
	
	/**
	 * Arguments may be absent. pubLang then stays null until the header holder loads it from preferences.
	 */
	private void readArguments() {
		Bundle args = getArguments();
		if (args != null) {
			pubLang= BundleArgs.readPubLang(args);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A PubLang taken from the arguments is kept, because the holder and bindViews consult
		// preferences only while pubLang is still null.
		readArguments();
	}

	@Override
	protected int getLayoutRes() {
		return ResourceIds.astroSignDialog;
	}

	@Override
	protected BaseRecyclerHolder createHolder(View root) {
		return new SignHeaderViewHolder(root, ViewIds.astroSignList);
	}
	
	private class SignHeaderViewHolder extends BaseRecyclerHolder{

	    private final LanguageFontTextView titleView;
        private final ImageView iconView;

		/**
		 * Receives the list view id from createHolder along with the root view, and looks up the
		 * close icon and the title on that root.
		 */
		public SignHeaderViewHolder(View root, int layoutId) {
			super(root, layoutId);
            iconView = (ImageView) root.findViewById(ViewIds.astroDialogClose);
            titleView = (LanguageFontTextView) root.findViewById(ViewIds.astroDialogTitle);
		    // Falls back to preferences when the arguments carried no PubLang.
		    if (pubLang == null) {
		        pubLang = PubLang.fromPreferences(getActivity());
		    }
		    titleView.setLanguage(pubLang.languageId);
        }

		@Override
		protected RecyclerView.LayoutManager createLayoutManager() {
			// Lays the sign list out vertically in normal, non-reversed order.
			return new LinearLayoutManager(getRootView().getContext(),RecyclerView.VERTICAL,false);
		}
	
	}
	
	/**
	 * The heading text is set only when a ManagersHub instance is available. The close icon
	 * dismisses the dialog without notifying the listener.
	 */
	@Override
	protected void bindViews(BaseRecyclerHolder holder, Bundle savedInstanceState) {
		super.bindViews(holder, savedInstanceState);
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        SignHeaderViewHolder vh = (SignHeaderViewHolder) holder;
        ManagersHub hub = ManagersHub.getInstance(getActivity());
        if (hub != null) {
            if (pubLang == null) {
                pubLang = PubLang.fromPreferences(getActivity());
            }
            vh.titleView.setText(hub.getTranslationsById(pubLang.languageId).getDefaultAstroHeading());
        }
        ImageView iconView = vh.iconView;
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
	}
	
	/**
	 * position indexes the list given to setData. With no listener set, a tap neither reports the
	 * item nor dismisses the dialog.
	 */
	@Override
	public void onItemClick(int position, RecyclerView.ViewHolder holder, View view,
			RecyclerView parent) {
		if(listener != null){
			listener.onSignSelected(items.get(position));
			dismiss();
		}
	}
	
	private SignListener listener;

	/**
	 * Stores the references only. They reach the presenter in onActivityCreated, so this call must
	 * come before that point.
	 */
	public void setData(ArrayList<ASTROCARDITEM> items, ASTROCARDITEM selected) {
		this.items=items;
		this.selectedItem = selected;
	}

	public void setListener(SignListener listener) {
		this.listener = listener;
	}

	public interface SignListener{
		void onSignSelected(ASTROCARDITEM item);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		presenter.setAstroCard(selectedItem);
		presenter.setItems(getActivity(), items);
	}

	/**
	 * The window is asked for no title only when both the dialog and its window exist.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog d =  super.onCreateDialog(savedInstanceState);
		if(d !=null && d.getWindow() != null){
			d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
		return d;
	}
}
