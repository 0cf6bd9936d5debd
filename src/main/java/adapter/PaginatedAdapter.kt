package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.segment3.ListItemSegmentProvider
import com.clumob.listitem.controller.source.ItemController
import com.clumob.listitem.controller.source.PaginatedSource
import com.clumob.segment.manager.Segment
import com.clumob.segment.manager.SegmentViewHolder
import io.reactivex.disposables.Disposable

/**
 * Pager adapter over a paginated source: each page is the segment that the provider gives for the
 * item at its position. Pages follow the lifecycle of the screen that the adapter is registered
 * with; showing the first or last page lets the source load the next page on that side.
 */
class PaginatedAdapter<T : ItemController>(
    private val source: PaginatedSource<T>,
    private val segmentProvider: ListItemSegmentProvider<T, *, *>
) : PagerAdapter(), SegmentViewHolder.LifecycleListener {

    private val pages = HashMap<Segment<*, *>, T>()
    private var state = Segment.State.CREATED
    private var updates: Disposable? = null

    init {
        source.attach()
        updates = source.observeAdapterUpdates().subscribe { notifyDataSetChanged() }
    }

    override fun getCount() = source.itemCount

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = source.getItemForPosition(position)
        val segment: Segment<*, *> = segmentProvider.provide(item)
        segment.create(container.context, LayoutInflater.from(container.context))
        segment.moveTo(state)
        container.addView(segment.viewHolder.view)
        pages[segment] = item
        source.onItemAttached(position)
        return segment
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        val segment = page as Segment<*, *>
        pages.remove(segment)
        container.removeView(segment.viewHolder.view)
        segment.moveTo(Segment.State.DESTROYED)
    }

    override fun isViewFromObject(view: View, page: Any) = (page as Segment<*, *>).viewHolder.view === view

    override fun getItemPosition(page: Any): Int {
        val item = pages[page] ?: return POSITION_NONE
        val position = source.getItemPosition(item)
        return if (position < 0) POSITION_NONE else position
    }

    override fun onStateChanged(state: Segment.State) {
        if (state == Segment.State.INITIALIZED) {
            return
        }
        this.state = state
        for (segment in pages.keys.toList()) {
            segment.moveTo(state)
        }
        if (state == Segment.State.DESTROYED) {
            pages.clear()
            updates?.dispose()
            source.detach()
        }
    }
}
