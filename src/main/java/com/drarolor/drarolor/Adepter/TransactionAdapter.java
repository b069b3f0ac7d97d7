/*
 * RecyclerView adapter that lists CategoryClassModel titles with HTML markup removed. Tapping a
 * row opens Details_of_list with the details and title as "Dt" and "tital" extras. It then calls
 * Model.Disply_Fb_admob_Inter with the same context. The item list is held by reference, so
 * getItemCount always reflects its current size.
 */
package com.drarolor.drarolor.Adepter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarolor.drarolor.Details_of_list;
import com.drarolor.drarolor.R;
import com.drarolor.drarolor.Util.Model;

import java.util.ArrayList;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.MyViewHolder> {
    private ArrayList<CategoryClassModel> items;
    private Context mContext;
    /**
     * Used only by MyViewHolder.onClick, which does nothing while it is null.
     */
    private ItemClickListener mListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }
    public TransactionAdapter(Context mContext, ArrayList<CategoryClassModel> items) {
        this.mContext = mContext;
        this.items = items;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder  implements  View.OnClickListener{
        public TextView txt_tital;
        TextView timnel;
        public MyViewHolder(View view) {
            super(view);
            txt_tital = view.findViewById(R.id.txt_tital);
            timnel= view.findViewById(R.id.timnel);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) when the item's
                // position is not known, for example while it is being removed.
                mListener.OnItemClick(v, getAdapterPosition());
            }

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_transaction, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final CategoryClassModel model = items.get(position);
        holder.txt_tital.setText(removeHtml(model.getTital()));


        // A new listener is attached on every bind and captures this position's model, so a
        // recycled row always opens its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, Details_of_list.class);
                // Concatenating with "" turns a null field into the text "null" rather than
                // passing a null extra.
                intent.putExtra("Dt",""+model.getDetails());
                intent.putExtra("tital",""+model.getTital());
                mContext.startActivity(intent);
                // Called after startActivity, so the new screen is already being launched when
                // this call runs.
                Model.Disply_Fb_admob_Inter(mContext );
            }
        });


    }

    /**
     * Strips tags and "&nbsp;", leaving spaces, and turns "&amp;" into "&". A null input throws
     * NullPointerException. Example: "ab>Hi &amp; you" becomes " Hi & you": step three drops "ab>".
     */
    private String removeHtml(String html) {
        String renderHtml = html.replaceAll("<(.*?)\\>", " ");//Removes all items in brackets
        // Handles a tag left unclosed at a line end: "a<b", a newline, then "c" becomes "a c". The
        // dot does not match the newline, so the match ends there.
        renderHtml = renderHtml.replaceAll("<(.*?)\\\n", " ");//Must be undeneath
        renderHtml = renderHtml.replaceFirst("(.*?)\\>", " ");//Removes any connected item to the last bracket
        renderHtml = renderHtml.replaceAll("&nbsp;"," ");
        renderHtml = renderHtml.replaceAll("&amp;","&");
        return renderHtml;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
