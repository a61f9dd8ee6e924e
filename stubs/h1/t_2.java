// Stand-in for androidx.preference PreferenceGroupAdapter (obfuscated h1.t_2): the list adapter of
// a preference screen, showing its visible preferences; posting i on handler h re-reads which are
// visible.
package h1;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class t_2 extends RecyclerView.Adapter {
    public final Handler h = new Handler(Looper.getMainLooper());
    public final b1.g_2 i = new b1.g_2(this);
    private final List<Preference> all;
    private final ArrayList<Preference> visible = new ArrayList<>();

    t_2(List<Preference> preferences) {
        all = preferences;
        sync();
    }

    public void sync() {
        visible.clear();
        for (Preference preference : all) {
            if (preference.E) {
                visible.add(preference);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return visible.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each preference gets its own view type, its index in the full list, so no two
        // preferences share views; the library groups view types by layout.
        return all.indexOf(visible.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(all.get(viewType).createView(parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        visible.get(position).bindView(holder.itemView);
    }
}
