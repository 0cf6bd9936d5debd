/*
 * Segment view holder whose createView ignores the inflater and parent and returns a bare View
 * built on viewContext. Binding and unbinding do nothing, so the holder shows no data. It keeps
 * the factory that made it and the context used for its view.
 */
package app.segment2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.clumob.segment.manager.SegmentViewHolder;

/**
 * View holder that shows an empty view.
 */
class PlaceholderViewHolder extends SegmentViewHolder<Object, com.clumob.segment.controller.SegmentController> {

        final ViewHolderFactory factory;
        final Context viewContext;

        /**
         * context goes to the superclass, while viewContext is used only to build the view.
         * ViewHolderFactory passes the same context for both.
         */
        PlaceholderViewHolder(ViewHolderFactory factory, Context context, LayoutInflater inflater, ViewGroup parent,
                Context viewContext) {
            super(context, inflater, parent);
            this.factory = factory;
            this.viewContext = viewContext;
        }

        @Override
        protected View createView(LayoutInflater inflater, ViewGroup parent) {
            return new View(viewContext);
        }

        @Override
        protected void onBind() {
            // No-op
        }

        @Override
        protected void onUnBind() {
            // No-op
        }
    }
