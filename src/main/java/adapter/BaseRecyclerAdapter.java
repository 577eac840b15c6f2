/*
 * Lets one item list feed both a RecyclerView and a ListView. items holds the rows, and
 * onCreateViewHolder inflates layoutId into an ItemViewHolder. Both onBindViewHolder and getView
 * then pass a holder, the row's item and its position to the subclass's convert. Every mutator
 * edits items and then calls notifyDataSetChanged; that RecyclerView notification is relayed to
 * listObservable, so ListView observers refresh as well. Row clicks from either widget end up in
 * onItemClick, which passes them on to callback only when it also implements
 * AdapterView.OnItemClickListener.
 */
package adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通用列表适配器：既可设给RecyclerView，也可设给ListView。
 * 子类在convert中把一条数据填进列表项布局；宿主（setListener）若实现了
 * AdapterView.OnItemClickListener，则收到列表项的点击。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> implements ListAdapter {
    /**
     * Layout inflated for every row in both widgets; viewType is ignored, which matches
     * getViewTypeCount returning 1.
     */
    public final int layoutId;
    /**
     * Backing list for both adapter faces; getData hands out this same list, so a caller that
     * edits it must call notifyDataChanged itself.
     */
    public final List<T> items = new ArrayList<>();
    /**
     * Holds the observers a ListView registers through registerDataSetObserver; it is kept apart
     * from RecyclerView's own observers and is fed by the relay set up in the constructor.
     */
    public final DataSetObservable listObservable = new DataSetObservable();
    /**
     * May be null; a null or non-listener callback makes onItemClick do nothing.
     */
    public LoadCallback callback;

    public BaseRecyclerAdapter(int layoutId) {
        this.layoutId = layoutId;
        // notifyDataSetChanged()（RecyclerView中为final）同时通知ListView
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                listObservable.notifyChanged();
            }
        });
    }

    /**
     * 把一条数据填进列表项
     */
    public abstract void convert(ItemViewHolder holder, T item, int position);

    public void setListener(LoadCallback callback) {
        this.callback = callback;
    }

    public void setCallback(LoadCallback callback) {
        setListener(callback);
    }

    public List<T> getData() {
        return items;
    }

    public void setData(Collection<T> data) {
        // A null collection leaves the list empty instead of failing, and the adapter still
        // notifies.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void resetItems(Collection<T> data) {
        setData(data);
    }

    /**
     * Appends after the existing rows; null adds nothing but still triggers a full refresh.
     */
    public void addData(Collection<T> data) {
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addItems(Collection<T> data) {
        addData(data);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..size-1; afterwards the later rows
     * shift down by one, so their ids from getItemId change too.
     */
    public void remove(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        remove(position);
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    /**
     * Both click paths end here: parent is null for RecyclerView clicks, and the id passed on is
     * the position, taken from getItemId.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position) {
        if (callback instanceof AdapterView.OnItemClickListener) {
            ((AdapterView.OnItemClickListener) callback).onItemClick(parent, view, position, getItemId(position));
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView or ListView adds the row itself, while parent
        // still supplies the layout params.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, int position) {
        convert(holder, items.get(position), position);
        // The listener is set again on every bind and reads the position at click time, because a
        // row can move after binding without being rebound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getBindingAdapterPosition();
                // NO_POSITION means the row is being removed or updates are pending, so the click
                // is dropped.
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClick(null, v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the item.
        return position;
    }

    // ListAdapter

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            // A new row is built through the RecyclerView path with view type 0, and its holder is
            // stored in the tag so a recycled view keeps its id cache.
            holder = onCreateViewHolder(parent, 0);
            holder.itemView.setTag(holder);
        } else {
            // With a single view type, any convertView passed in was built here and carries a
            // holder tag.
            holder = (ItemViewHolder) convertView.getTag();
        }
        convert(holder, items.get(position), position);
        // The click bridge is installed at most once per AdapterView, and only when the page has
        // not set a listener of its own.
        if (parent instanceof AdapterView && ((AdapterView<?>) parent).getOnItemClickListener() == null) {
            ((AdapterView<?>) parent).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                    BaseRecyclerAdapter.this.onItemClick(adapterView, view, pos);
                }
            });
        }
        return holder.itemView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // ListView observers go to listObservable instead of RecyclerView's observer list; the
        // constructor's relay makes them fire.
        listObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        listObservable.unregisterObserver(observer);
    }
}
