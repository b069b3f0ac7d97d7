/*
 * Shows one category's entries from a bundled JSON asset in a vertical RecyclerView. The
 * two-argument newInstance stores the category id and name in the arguments bundle. onCreateView
 * inflates the layout and hands it to initViews. initViews reads the whole asset through
 * readJSONFromAsset, keeps the items whose category matches the stored id, and attaches a
 * TransactionAdapter over them. The other lifecycle overrides only call through to the superclass.
 */
package com.drarolor.drarolor.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarolor.drarolor.Adepter.CategoryClassModel;
import com.drarolor.drarolor.Adepter.TransactionAdapter;
import com.drarolor.drarolor.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicFragment extends Fragment {
    private TransactionAdapter transactionAdapter;
    private RecyclerView listView;
   private ArrayList<CategoryClassModel> mlist;
   /**
    * Assigned when the instance is constructed, before the fragment is attached; the methods shown
    * call getContext() or getActivity() directly when they need a context.
    */
   Context context = getContext();
    TextView txt_txt;
    static ArrayList<HashMap<String, String>> arraylist;

    public DynamicFragment() {

    }


    /**
     * Sets no arguments, while initViews reads the "id" argument, so only fragments from the
     * two-argument factory carry a category filter.
     */
    public static DynamicFragment newInstance() {
        DynamicFragment fragment = new DynamicFragment();


        return fragment;
    }

    // Creates the fragment for the given category id and name
    public static DynamicFragment newInstance(int item_id,String catName) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle args = new Bundle();
        // initViews reads the "id" key back; "Cat_name" is stored but no code in this class reads
        // it.
        args.putInt("id",item_id);
        args.putString("Cat_name",catName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);




    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {



        View view = inflater.inflate(R.layout.dynamic_fragment_layout, container, false);
        initViews(view);









        return view;
    }

    private void initViews(View view) {
        // A fresh list is built each time the view is created, so recreating the view parses the
        // asset again instead of reusing earlier results.
        mlist=new ArrayList<>();
        listView=view.findViewById(R.id.listView);
        try {
            JSONObject contents=new JSONObject(readJSONFromAsset());

            JSONArray items = contents.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);

                CategoryClassModel model=new CategoryClassModel();
                // category is a string in the JSON and is parsed to int for the comparison; a
                // non-numeric value throws NumberFormatException, which the JSONException handler
                // below does not catch.
                int category = Integer.parseInt(item.getString("category"));

                // Example: with id 2, an item whose category is "2" is added and one with "3" is
                // skipped; the model's id keeps the original string.
                if(getArguments().getInt("id")==category){
                    model.setId(item.getString("category"));
                    model.setTital(item.getString("title"));
                    model.setDetails(item.getString("details"));
                    mlist.add(model);

                }

            }


            // The adapter and layout manager are attached only after parsing finishes; on a
            // JSONException the RecyclerView is left without an adapter.
            transactionAdapter = new TransactionAdapter(getContext(),mlist);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            listView.setLayoutManager(mLayoutManager);
            listView.setAdapter(transactionAdapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Reads the asset in a single read call sized by available(), decodes the bytes as UTF-8, and
     * returns null if opening or reading throws an IOException.
     */
    public String readJSONFromAsset() {
        String json = null;
        try {
            InputStream inputStream = getActivity().getAssets().open("json/content/contents.json");
            int size = inputStream.available();

            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException exception) {
            exception.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }




}
