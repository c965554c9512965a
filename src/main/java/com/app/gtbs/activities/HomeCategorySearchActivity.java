/*
 * Shows the sub-category list passed in the launching intent and narrows it as the user types into
 * the toolbar's search action. onCreate copies the list from the "data" extra into a local
 * ArrayList and gives it to HomeCategorySearchAdapter. onCreateOptionsMenu inflates the search
 * menu and wires its SearchView so that every text change runs the adapter's filter.
 */
package com.app.gtbs.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.HomeCategorySearchAdapter;
import com.app.gtbs.modals.subCategory.Datum;
import com.app.gtbs.modals.subCategory.SubCategoryModal;

import java.util.ArrayList;

/**
 * Screen for filtering sub-categories: the home screen's list, filtered by the toolbar's search
 * box; a tapped row is returned to the home screen as the result.
 */
public class HomeCategorySearchActivity extends BaseActivity {
    Toolbar toolbar;
    /**
     * Created empty so the adapter always gets a non-null list, even when the intent carries no
     * extras.
     */
    ArrayList<Datum> subCategoryModalArrayList = new ArrayList<>();
    HomeCategorySearchAdapter homeCategorySearchAdapter;
    RecyclerView recyclerView;
    private static final String TAG = "HomeCategorySearchActivity";
    SubCategoryModal subCategoryModal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_category_search);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Search category");
        setSupportActionBar(toolbar);

        // add back arrow to toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Without extras the list stays empty and the screen shows no rows.
        if (getIntent().getExtras() != null) {
            // The cast needs the "data" extra to be a SubCategoryModal; any other type throws
            // ClassCastException here.
            subCategoryModal = (SubCategoryModal) getIntent().getExtras().get("data");
            subCategoryModalArrayList.addAll(subCategoryModal.getData());
        }
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        homeCategorySearchAdapter = new HomeCategorySearchAdapter(this, subCategoryModalArrayList);
        recyclerView.setAdapter(homeCategorySearchAdapter);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        // The SearchView exists only after the menu is inflated, so filtering can be wired only at
        // this point and not in onCreate.
        search((SearchView) menu.findItem(R.id.action_search).getActionView());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, because
                // filtering has already run on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // This runs on every keystroke, and Filter.filter does its work asynchronously, so
                // the adapter updates after the call returns.
                homeCategorySearchAdapter.getFilter().filter(newText.toString());
                return true;
            }
        });
    }
}
