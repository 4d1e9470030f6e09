package com.chat.thaidating.Start;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.chat.thaidating.R;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.listeners.FailureListener;

public class LocationActivity extends AppCompatActivity {
    public ActivityResultLauncher<IntentSenderRequest> resolutionLauncher;
    public ActivityResultLauncher<String> permissionLauncher;
    public TextView locationText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        locationText = findViewById(R.id.location_text);
        ((Toolbar) findViewById(R.id.location_toolbar)).setNavigationOnClickListener(v -> finish());
        resolutionLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), r -> {
            if (r.getResultCode() == RESULT_OK) fetchLocation();
        });
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (granted) checkSettings();
        });
        findViewById(R.id.location_update).setOnClickListener(v -> update());
    }

    public void update() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            checkSettings();
        } else {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    private void checkSettings() {
        LocationSettingsRequest request = new LocationSettingsRequest.Builder()
                .addLocationRequest(new LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 10_000L).build()).build();
        LocationServices.getSettingsClient(this).checkLocationSettings(request)
                .addOnSuccessListener(this, r -> fetchLocation())
                .addOnFailureListener(this, new FailureListener(this, 4));
    }

    private void fetchLocation() {
        LocationServices.getFusedLocationProviderClient(this).getLastLocation()
                .addOnSuccessListener(this, this::save)
                .addOnFailureListener(this, e -> locationText.setText(R.string.location_unknown));
    }

    private void save(Location location) {
        if (location == null) { // the provider has no fix yet
            locationText.setText(R.string.location_unknown);
            return;
        }
        Map<String, Object> update = new HashMap<>();
        update.put("user_latitude", location.getLatitude());
        update.put("user_longitude", location.getLongitude());
        String shown = String.format(Locale.US, "%.4f, %.4f", location.getLatitude(), location.getLongitude());
        try {
            List<Address> found = new Geocoder(this, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address address = found.get(0);
                if (address.getLocality() != null) update.put("user_city", address.getLocality());
                if (address.getAdminArea() != null) update.put("user_state", address.getAdminArea());
                if (address.getCountryName() != null) update.put("user_country", address.getCountryName());
                shown = address.getLocality() + ", " + address.getCountryName();
            }
        } catch (Exception ignored) {
        }
        locationText.setText(shown);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) FirebaseFirestore.getInstance().collection("users").document(user.getUid()).update(update);
    }
}
