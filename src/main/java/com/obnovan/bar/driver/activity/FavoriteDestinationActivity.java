/*
 * Lists the driver's favorite destination cities from the local database in a RecyclerView, with a
 * back button and a button that opens the city list for adding one. The list, its adapter and the
 * add dialog are static fields, so they refer to the latest instance's views and can be reached
 * without it.
 */
package com.obnovan.bar.driver.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.FavoriteDestinationAdapter;
import app.data.favorite.DriverDbHelper;
import app.driver.screens.CityDialogFragment;

import com.obnovan.bar.driver.R;

public class FavoriteDestinationActivity extends MainActivity {
    ImageView backButton;
    public static  RecyclerView destinationList;
    public static  FavoriteDestinationAdapter destinationAdapter;
    public static CityDialogFragment addDestinationDialog;
    DriverDbHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_destination);

        backButton = (ImageView) findViewById(R.id.iv_back);
        Button citiesButton = (Button) findViewById(R.id.btn_cities_list);

        backButton.setOnClickListener(new FavoriteDestinationBackListener(this));
        citiesButton.setOnClickListener(new FavoriteDestinationAddCityListener(this));

        dbHelper = new DriverDbHelper(FavoriteDestinationActivity.this);
        destinationList = (RecyclerView) findViewById(R.id.rv_favorite_destination);
        // Filled once here from queryFavoriteDestinations with null for both arguments; this class
        // never re-queries, even on resume.
        destinationAdapter = new FavoriteDestinationAdapter(dbHelper.queryFavoriteDestinations((String) null, (String[]) null));
        destinationList.setLayoutManager(new LinearLayoutManager(this));
        destinationList.setAdapter(destinationAdapter);

    }
}
