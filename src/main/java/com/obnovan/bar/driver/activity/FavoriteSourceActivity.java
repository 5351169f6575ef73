/*
 * Lists the driver's favorite source cities from DriverDbHelper in a RecyclerView. The cities
 * button uses AddSourceClickListener, which stores its dialog in the static addSourceDialog.
 * sourceList and sourceAdapter are static too, so they point at the latest instance's views.
 */
package com.obnovan.bar.driver.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.FavoriteSourceAdapter;
import app.data.favorite.DriverDbHelper;
import app.driver.screens.CityDialogFragment;

import com.obnovan.bar.driver.R;

public class FavoriteSourceActivity extends MainActivity {

    ImageView backButton;
    Button citiesButton;
    public static RecyclerView sourceList;
    public static FavoriteSourceAdapter sourceAdapter;
    public static CityDialogFragment addSourceDialog;
    DriverDbHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_source);

        backButton = (ImageView) findViewById(R.id.iv_back);
        citiesButton = (Button) findViewById(R.id.btn_cities_list);

        backButton.setOnClickListener(new FavoriteSourceBackListener(this));
        citiesButton.setOnClickListener(new AddSourceClickListener(this));

        dbHelper = new DriverDbHelper(FavoriteSourceActivity.this);
        sourceList = (RecyclerView) findViewById(R.id.rv_favorite_source);
        // Queried once in onCreate with null arguments; this class never reloads the list.
        sourceAdapter = new FavoriteSourceAdapter(dbHelper.queryFavoriteSources(null, null));
        sourceList.setLayoutManager(new LinearLayoutManager(this));
        sourceList.setAdapter(sourceAdapter);

    }
}
