/*
 * Shows a list of folders, each drawn as a single padded TextView built in code. The row whose
 * model id is -33 gets view type -44 and becomes the add-folder row. Every other row shows its
 * name and design count, is shaded grey when selected, reports a tap to folderListener and opens a
 * rename/delete menu on a long press. The adapter keeps the list it is given and changes no
 * selection itself.
 */
package unnamed;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.List;

/**
 * The folder chooser's rows: the "New Folder" row (a FolderModel with id -33, view type -44) adds a
 * folder, any other row picks that folder and, pressed long, opens its rename and delete menu. The
 * picked folder is drawn highlighted.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    public final List<FolderModel> items;
    public FolderListener folderListener;

    public ItemAdapter(List<FolderModel> items) {
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ViewHolder(TextView name) {
            super(name);
            this.name = name;
        }
    }

    @Override
    public int getItemViewType(int position) {
        FolderModel folder = items.get(position);
        // Both null checks come before the compare, because unboxing a null id would throw; for
        // example, id -33 gives type -44, and id 7 or null gives 0.
        return folder != null && folder.getId() != null && folder.getId() == -33 ? -44 : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView name = new TextView(parent.getContext());
        // Converts 16 dp to pixels; at density 2.0 the padding is 32 px on each side.
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        name.setPadding(pad, pad, pad, pad);
        name.setTextSize(16f);
        name.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(name);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FolderModel folder = items.get(position);
        if (getItemViewType(position) == -44) {
            holder.name.setText("+ " + folder.getFolderName());
            holder.name.setBackgroundColor(Color.TRANSPARENT);
            holder.itemView.setOnClickListener(new ClickHandler(this, 3));
            // Returning here leaves the add row without the count text and the menu.
            return;
        }
        Integer count = folder.getTotalDesigns();
        // A null count is shown as 0, giving for example "Work (0)".
        holder.name.setText(folder.getFolderName() + " (" + (count != null ? count : 0) + ")");
        holder.name.setBackgroundColor(Boolean.TRUE.equals(folder.isSelected()) ? Color.LTGRAY : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the row is tapped, not when it is bound, so rows moved
            // after binding report their current index.
            int pos = holder.getBindingAdapterPosition();
            if (folderListener != null && pos != RecyclerView.NO_POSITION) {
                folderListener.onMyFolderSelect(pos, Boolean.TRUE);
            }
        });
        // A long press opens the folder's menu: rename or delete it.
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return false;
            PopupMenu menu = new PopupMenu(v.getContext(), v);
            menu.getMenu().add(0, R.id.renameFolder, 0, R.string.dialog_cs_rename_design_btn);
            menu.getMenu().add(0, R.id.deleteFolder, 1, R.string.delete);
            // The position captured at the long press tells the menu listener which folder to
            // rename or delete.
            menu.setOnMenuItemClickListener(new FolderMenuClickListener(this, pos));
            menu.show();
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
