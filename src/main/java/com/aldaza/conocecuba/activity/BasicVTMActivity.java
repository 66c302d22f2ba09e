/*
 * Shows an offline vector map held in a map file that is copied out of app assets on first use,
 * adds location, compass, scale bar and vector layers over it, and loads a routing graph in the
 * background. In onCreate, initializeMap creates the map and its base layers, then the buttons are
 * wired and the graph task starts. createLayers depends on mMap having been set by initializeMap,
 * so it can only run after that setup. Location updates requested by goToLocation arrive in
 * onLocationChanged, which stores lastLocation, shows the follow button and recentres the map
 * while following is on. Gestures on the map reach an inner layer that closes a marker, toggles
 * full screen, opens a walking dialog or zooms.
 */
package com.aldaza.conocecuba.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.components.Compass;
import com.aldaza.conocecuba.components.MyGeoItem;
import com.aldaza.conocecuba.dialog.FiltersFragment;
import com.aldaza.conocecuba.dialog.TransportationFilterFragment;
import com.aldaza.conocecuba.dialog.WalkerDialog;
import com.aldaza.conocecuba.task.GHAsyncTask;
import com.aldaza.conocecuba.utils.AndroidDeviceUtils;
import com.aldaza.conocecuba.utils.ExtendedMapPrefs;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.graphhopper.GraphHopper;
import com.graphhopper.routing.Path;
import com.graphhopper.util.Unzipper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;

import org.oscim.android.MapView;
import org.oscim.android.theme.AssetsRenderTheme;
import org.oscim.backend.CanvasAdapter;
import org.oscim.backend.canvas.Bitmap;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.oscim.event.Gesture;
import org.oscim.event.GestureListener;
import org.oscim.event.MotionEvent;
import org.oscim.layers.Layer;
import org.oscim.layers.LocationTextureLayer;
import org.oscim.layers.tile.buildings.BuildingLayer;
import org.oscim.layers.tile.vector.VectorTileLayer;
import org.oscim.layers.tile.vector.labeling.LabelLayer;
import org.oscim.layers.vector.VectorLayer;
import org.oscim.map.Map;
import org.oscim.renderer.GLViewport;
import org.oscim.renderer.LocationCallback;
import org.oscim.scalebar.DefaultMapScaleBar;
import org.oscim.scalebar.MapScaleBarLayer;
import org.oscim.tiling.source.mapfile.MapFileTileSource;
import org.oscim.utils.IOUtils;

/**
 * Abstract base for map screens. Subclasses supply closeMarker, and onClick calls show on
 * filterFragment and transportationFilterFragment, which this class never assigns, so a subclass
 * must set them before the filter or layer buttons are pressed.
 */
public abstract class BasicVTMActivity extends BaseActivity implements LocationListener, Map.UpdateListener,
		View.OnClickListener, WalkerDialog.OnDistancesChange, WalkerDialog.OnRouteMarked {
    /**
     * Routing engine written by LoadGHTask on its worker thread once the graph has loaded; it
     * stays null until then.
     */
    public GraphHopper hopper;
	LocationManager locationManager;
	Map mMap;
	ExtendedMapPrefs mPrefs;
	Compass compassLayer;
	VectorLayer vectorLayer;
	/**
	 * When true, each new fix recentres the map; mirrors the toggle and is persisted through
	 * mPrefs.
	 */
	boolean followPosition;
	ToggleButton followGPS;
	DefaultMapScaleBar mapScaleBar;
	FiltersFragment filterFragment;
	LinearLayout lytFollowLocation;
	AnimationDrawable gpsAnimation;
	ImageButton buttonGps;
    /**
     * Display scale from CanvasAdapter, multiplied into pixel sizes: with scale 2 the arrow is 80
     * px wide and the scale bar sits 20 px from the edge.
     */
    public float scale;
    /**
     * True while the top bar and GPS buttons are hidden; onLocationChanged checks it so a first
     * fix does not reveal the follow button in full screen.
     */
    public boolean isFullScreenMode;
    Animation topInAnimation;
    Animation topOutAnimation;
    Animation bottomInAnimation;
    Animation bottomOutAnimation;
    /**
     * Set by the first fix and cleared when a provider is disabled; the GPS button reads
     * lastLocation only while it is true, because lastLocation is null before any fix.
     */
    boolean enableFollowGPS;
	LocationTextureLayer locationLayer;
	TransportationFilterFragment transportationFilterFragment;
	MapView mMapView;
    public MyGeoItem selectedAnnotation;

    /**
     * Latest fix, read by the arrow rotation callback and by the GPS button.
     */
    Location lastLocation;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

	    // These preferences hold the follow-position state restored below.
	    mPrefs = new ExtendedMapPrefs("cuba.map", this);

	    setContentView(R.layout.activity_map);

		// initializeMap reads mMapView, so the view must be looked up first.
		mMapView = findViewById(R.id.mapView);
	    initializeMap();

	    scale = CanvasAdapter.getScale();

	    locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

	    topInAnimation = AnimationUtils.loadAnimation(this, R.anim.simple_translate_in);
	    topOutAnimation = AnimationUtils.loadAnimation(this, R.anim.simple_translate_out);

	    bottomInAnimation = AnimationUtils.loadAnimation(this, R.anim.simple_appear);
	    bottomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.simple_disappear);

	    buttonGps = findViewById(R.id.fab_gps);
	    buttonGps.setOnClickListener(this);
	    buttonGps.setImageResource(R.drawable.button_load_gps);
	    // The GPS button drawable is an animation list: goToLocation starts it when updates are
	    // requested and the first fix stops it.
	    gpsAnimation = (AnimationDrawable) buttonGps.getDrawable();

	    findViewById(R.id.lyt_btn_filters).setOnClickListener(this);
	    findViewById(R.id.ib_filters).setOnClickListener(this);
	    findViewById(R.id.lyt_btn_layers).setOnClickListener(this);
	    findViewById(R.id.ib_layers).setOnClickListener(this);

	    findViewById(R.id.chess_board_background).setVisibility(View.GONE);

	    lytFollowLocation = findViewById(R.id.lyt_btn_follow_position);
	    followGPS = findViewById(R.id.lock_follow_gps);
	    followGPS.setOnClickListener(this);
	    followPosition = mPrefs.getFollowPosition();
	    followGPS.setChecked(followPosition);

		// Loading is asynchronous, so hopper is still null when onCreate returns.
		loadGraphStorage();

	    // The GPS button does not recentre until a fix has arrived.
	    enableFollowGPS = false;
    }

	/**
	 * Sets mMap only if the map file is present or could be copied and the tile source accepts it;
	 * otherwise mMap stays null and every later use of it fails.
	 */
	private void initializeMap() {

		if (isMapInitialized()) {
			MapFileTileSource tileSource = new MapFileTileSource();
			if (tileSource.setMapFile(new File(ConoceCubaApp.getApp().getMapResourcesDirPath(),
                    "cuba.map").getAbsolutePath())) {
				mMap = mMapView.map();

				// Registers this activity for the map's update events.
				mMap.events.bind(this);
				// setBaseMap returns the vector tile layer that the building and label layers draw
				// from, so they are added after it.
				VectorTileLayer tileLayer = mMap.setBaseMap(tileSource);
				mMap.layers().add(new BuildingLayer(mMap, tileLayer));
                mMap.layers().add(new LabelLayer(mMap, tileLayer));

                // Theme file cc.xml is read from the assets folder named theme.
                AssetsRenderTheme renderTheme =  new AssetsRenderTheme(ConoceCubaApp.getApp().getAssets(),"theme", "/cc.xml");
				mMap.setTheme(renderTheme);

			}
		}
	}

	/**
	 * Adds, in order, the gesture receiver, scale bar, location marker, compass and a vector layer
	 * for drawing on the map.
	 */
	protected void createLayers() {

		mMap.layers().add(new MapEventsReceiver(mMap));

		// Scale bar
		mapScaleBar = new DefaultMapScaleBar(mMapView.map(), scale);
		mapScaleBar.setScaleBarMode(DefaultMapScaleBar.ScaleBarMode.SINGLE);
		MapScaleBarLayer scaleBarLayer = new MapScaleBarLayer(mMapView.map(), mapScaleBar);
		scaleBarLayer.getRenderer().setPosition(GLViewport.Position.BOTTOM_RIGHT);
		scaleBarLayer.getRenderer().setOffset(10 * scale, 0);
		mMap.layers().add(scaleBarLayer);

		Bitmap bitmapPointer = null;
		// Arrow side is 40 times the display scale, rounded; with scale 1.5 the SVG is rendered at
		// 60 by 60 px.
		int w = Math.round(40 * scale);
		InputStream is = null;
		try {

			is = getResources().openRawResource(R.raw.arrow);
			bitmapPointer = CanvasAdapter.decodeSvgBitmap(is, w, w, 100);

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(is);
		}

		int mBlue = Color.rgb(33, 150, 243);
		locationLayer = new LocationTextureLayer(mMap, scale);
		locationLayer.locationRenderer.setBitmapArrow(bitmapPointer);
		locationLayer.locationRenderer.setColor(mBlue);
		// The arrow turns with the bearing of the last fix.
		locationLayer.locationRenderer.setCallback(new LocationCallback() {
			@Override
			public boolean hasRotation() {
				// The renderer may ask before any fix arrives, so the null check keeps getRotation
				// from being reached with no location.
				return lastLocation != null && lastLocation.hasBearing();
			}

			@Override
			public float getRotation() {
				return lastLocation.getBearing();
			}
		});
		locationLayer.locationRenderer.setAnimate(true);
		locationLayer.locationRenderer.setBillboard(false);
		// Kept hidden until onLocationChanged gives it a real position.
		locationLayer.setEnabled(false);
		mMap.layers().add(locationLayer);

		compassLayer = new Compass(this, mMap,  (ImageView) findViewById(R.id.iv_compass));
		mMap.layers().add(compassLayer);

		// Vector layer
		vectorLayer = new VectorLayer(mMap);
		mMap.layers().add(vectorLayer);

		// A click on the compass image cycles its mode in onClick.
		findViewById(R.id.iv_compass).setOnClickListener(this);
	}

	/**
	 * Returns true if the map file already exists; otherwise copies the bundled asset into the map
	 * resources directory. A copy error deletes the partial file and returns false, while a failed
	 * close returns false but leaves the file in place.
	 */
	private boolean isMapInitialized() {

		File mapFile = new File(ConoceCubaApp.getApp().getMapResourcesDirPath(),
                "cuba.map");

		boolean res = mapFile.exists();


		if (!res) {

			// Copy the bundled map out of the assets
				AssetManager assetManager = ConoceCubaApp.getApp().getAssets();
				InputStream in = null;
				FileOutputStream out = null;
				try {
					in = assetManager.open("cuba.map");
					out = new FileOutputStream(mapFile);
					AndroidDeviceUtils.copyFile(in, out);
					// Set only after the whole stream has been copied.
					res = true;
				} catch (IOException e) {
					// Delete file
					mapFile.delete();
					res = false;
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							res = false;
						}
					}
					if (out != null) {
						try {
							out.close();
						} catch (IOException e) {
							res = false;
						}
					}
				}
		}

		return res;
	}

	@Override
	public void onLocationChanged(Location location) {

		// The first fix after the follow button was hidden brings it back, unless in full screen,
		// and lets the GPS button recentre.
		if(lytFollowLocation.getVisibility() == View.GONE) {
            if(!isFullScreenMode)
			    lytFollowLocation.setVisibility(View.VISIBLE);
            enableFollowGPS = true;
        }

		lastLocation = location;

		// Accuracy from the fix sets the radius of the circle drawn around the marker.
		locationLayer.setEnabled(true);
		locationLayer.setPosition(location.getLatitude(), location.getLongitude(), location.getAccuracy());
		// Stops the loading animation started in goToLocation.
		gpsAnimation.stop();

		if(followPosition) {
			// Reusing the current position keeps zoom, tilt and bearing; only the centre moves.
			MapPosition mapPosition = mMap.getMapPosition();
			mapPosition.setPosition(location.getLatitude(), location.getLongitude());
			mMap.setMapPosition(mapPosition);
		}

	}

	@Override
	public void onStatusChanged(String s, int i, Bundle bundle) {

	}

	@Override
	public void onProviderEnabled(String s) {

	}

	@Override
	public void onProviderDisabled(String s) {

        // lastLocation is kept, but the GPS button stops recentring on it and the follow button is
        // hidden.
        enableFollowGPS = false;
        lytFollowLocation.setVisibility(View.GONE);
    }

	/**
	 * Called by MapEventsReceiver on a tap while selectedAnnotation is non-null.
	 */
	public abstract void closeMarker() ;

	@Override
	public void onClick(View v) {

	    // GPS button: on Android M and later without fine location it asks for both location
	    // permissions and returns; otherwise it recentres on the last fix when one is known and
	    // restarts updates.
	    if(v.getId() == R.id.fab_gps) {

	    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					final String[] PERMISSION_LOCATION = new String[]{
							Manifest.permission.ACCESS_FINE_LOCATION,
							Manifest.permission.ACCESS_COARSE_LOCATION,
					};
					ActivityCompat.requestPermissions(this,
							PERMISSION_LOCATION,
							ConoceCubaApp.PERMISSION_LOCATION);
				}
				else {
					// Everything ok now start location process
					if(enableFollowGPS) {
						MapPosition mapPosition =
								mMap.getMapPosition();
						mapPosition.setPosition(lastLocation.getLatitude(), lastLocation.getLongitude());
						mMap.setMapPosition(mapPosition);
					}
					goToLocation();
				}
			} else {
				// Below Android M location permissions are granted at install, so the same steps
				// run directly.
				if(enableFollowGPS) {
					MapPosition mapPosition =
							mMap.getMapPosition();
					mapPosition.setPosition(lastLocation.getLatitude(), lastLocation.getLongitude());
					mMap.setMapPosition(mapPosition);
				}
				goToLocation();
			}

        }
	    else if(v.getId() == R.id.lyt_btn_filters || v.getId() == R.id.ib_filters) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Shown under the tag dialog.
            filterFragment.show(ft, "dialog");
        }
	    else if(v.getId() == R.id.lyt_btn_layers || v.getId() == R.id.ib_layers) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			transportationFilterFragment.show(ft, "dialog_transport");
		}
        else if(v.getId() == R.id.iv_compass) {
	    	// Cycles C2D, then C3D, then OFF; any other mode goes back to C2D.
	    	if (compassLayer.getMode() == Compass.Mode.C2D){
				compassLayer.setMode(Compass.Mode.C3D);
			} else if (compassLayer.getMode() == Compass.Mode.C3D){
				compassLayer.setMode(Compass.Mode.OFF);
			} else {
				compassLayer.setMode(Compass.Mode.C2D);
			}
        }
	   else if(v.getId() == R.id.lock_follow_gps || v.getId() == R.id.lyt_btn_follow_position) {
			// Flips, shows and persists the choice; the next fix recentres only if it is now true.
			followPosition = !followPosition;
			followGPS.setChecked(followPosition);
			mPrefs.setFollowPosition(followPosition);
		}
    }

	/**
	 * Requests updates only from the enabled gps and network providers, with zero minimum time and
	 * distance so every fix is delivered. With neither enabled nothing is requested and the
	 * animation does not start.
	 */
	public void goToLocation() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
				checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// Uses request code 0, unlike the ConoceCubaApp.PERMISSION_LOCATION code used in
			// onClick.
			requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
			return;
		}

		// Drops any earlier registration of this listener before registering again.
		locationManager.removeUpdates(this);
		List<String> providers = locationManager.getProviders(true);
		for (String provider : providers) {
			if ("gps".equals(provider) || "network".equals(provider)) {
				locationManager.requestLocationUpdates(provider, 0, 0, this);
				gpsAnimation.start();
			}
		}
	}

    /**
     * Showing makes each view visible before animating it so the entry is seen; hiding starts the
     * exit animation and then sets GONE. The follow button comes back only once a fix has enabled
     * it, but it is always hidden in full screen.
     */
    public void toggleFullScreen(boolean fullScreen) {
            isFullScreenMode = fullScreen;

            if (!isFullScreenMode) {

                findViewById(R.id.lyt_top_bar).setVisibility(View.VISIBLE);
                findViewById(R.id.lyt_top_bar).startAnimation(topInAnimation);

                findViewById(R.id.lyt_btn_gps).setVisibility(View.VISIBLE);
                findViewById(R.id.lyt_btn_gps).startAnimation(bottomInAnimation);

                if (enableFollowGPS) {
                    lytFollowLocation.setVisibility(View.VISIBLE);
                    lytFollowLocation.startAnimation(bottomInAnimation);
                }
            } else {

                findViewById(R.id.lyt_top_bar).startAnimation(topOutAnimation);
                findViewById(R.id.lyt_top_bar).setVisibility(View.GONE);

                findViewById(R.id.lyt_btn_gps).startAnimation(bottomOutAnimation);
                findViewById(R.id.lyt_btn_gps).setVisibility(View.GONE);

                lytFollowLocation.startAnimation(bottomOutAnimation);
                lytFollowLocation.setVisibility(View.GONE);

            }
        }
	/**
	 * Three-step tutorial over the layers, filters and GPS buttons; only finishing the whole
	 * sequence marks it as shown in the app, and cancelling leaves that flag untouched.
	 */
	public void showHelp() {
		new TapTargetSequence(this)
				.targets(
						TapTarget.forView(findViewById(R.id.lyt_btn_layers),
								getString(R.string.title_activity_transportation),
								getString(R.string.map_transportation_button_help))
								.outerCircleColor(R.color.colorAccent)
								.outerCircleAlpha(0.96f)
								.targetCircleColor(android.R.color.white)
								.titleTextSize(30)
								.titleTextColor(android.R.color.white)
								.descriptionTextSize(20)
								.transparentTarget(true),
						TapTarget.forView(findViewById(R.id.lyt_btn_filters),
								getString(R.string.lb_filters),
								getString(R.string.map_filter_button_help))
								.outerCircleColor(R.color.colorControlActivated)
								.outerCircleAlpha(0.96f)
								.targetCircleColor(android.R.color.white)
								.titleTextSize(30)
								.titleTextColor(android.R.color.white)
								.descriptionTextSize(20)
								.transparentTarget(true),
						TapTarget.forView(findViewById(R.id.lyt_btn_gps),
								getString(R.string.lb_location),
								getString(R.string.map_gps_button_help))
								.outerCircleColor(R.color.colorControlActivated)
								.outerCircleAlpha(0.96f)
								.targetCircleColor(android.R.color.white)
								.titleTextSize(30)
								.titleTextColor(android.R.color.white)
								.descriptionTextSize(20)
								.transparentTarget(true))
				.listener(new TapTargetSequence.Listener() {
					@Override
					public void onSequenceFinish() {
						ConoceCubaApp.getApp().setMapTutorialShowed(true);
					}

					@Override
					public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
						// ignore
					}

					@Override
					public void onSequenceCanceled(TapTarget lastTarget) {
						// ignore
					}
				}).start();
	}

	/**
	 * The task always returns null; its only effect is setting hopper.
	 */
	void loadGraphStorage() {
        new LoadGHTask(this).execute();
	}

	/**
	 * Holds the activity weakly so the task does not keep it alive; if it has already been
	 * collected, nothing is unzipped or loaded.
	 */
	static class LoadGHTask extends GHAsyncTask<Void, Boolean, Path> {
	    WeakReference<BasicVTMActivity> mActivity;

	    private LoadGHTask(BasicVTMActivity activity) {
	        mActivity = new WeakReference<>(activity);
        }

        @Override
		protected Path saveDoInBackground(Void... v) {

	        BasicVTMActivity activity = mActivity.get();
	        if(activity != null) {
	            // Check first if cuba-gh is unzipped
                try {
                    String dirPath = ConoceCubaApp.getApp().getMapResourcesDirPath();
                    if(dirPath != null) {
                        File dir = new File(dirPath);
                        // Unzips cuba-gh.zip from assets into the map directory only when cuba-gh
                        // is absent. Any I/O error is ignored and loading is still tried.
                        if(!(new File(dir.getCanonicalPath(), "cuba-gh")).exists()) {


                            InputStream is = ConoceCubaApp.getApp().getAssets().open("cuba-gh.zip");
                            Unzipper unzipper = new Unzipper();
                            unzipper.unzip(is, dir, null);
                        }
                    }
                } catch (IOException e) {
                    // ignore
                }

                // Loads from the directory named cuba-gh, the same one the unzip step checks for.
                GraphHopper hopper = new GraphHopper().forMobile();
                hopper.load(new File( ConoceCubaApp.getApp().getMapResourcesDirPath(),
                        "cuba").getAbsolutePath() + "-gh");
                // Written from the worker thread, so code on the UI thread may find hopper null
                // until this line runs.
                activity.hopper = hopper;
            }

			return null;
		}

        @Override
        protected void onProgressUpdate(Boolean... values) {
            super.onProgressUpdate(values);
        }
    }


	/**
	 * Map layer that receives gestures. A tap closes the open marker or toggles full screen. A
	 * long press opens a WalkerDialog at the touched point with the current filter distance, with
	 * this activity handling its distance and route callbacks. A triple tap zooms in.
	 */
	class MapEventsReceiver extends Layer implements GestureListener {

		MapEventsReceiver(Map map) {
			super(map);
		}

		@Override
		public boolean onGesture(Gesture g, MotionEvent e) {
			if (g instanceof Gesture.Tap) {
				// With a marker open, a tap only closes it and does not change full screen.
				if(selectedAnnotation != null) {
					closeMarker();
				}
				else {
					toggleFullScreen(!isFullScreenMode);
				}
				return true;
			} else if (g instanceof Gesture.LongPress) {
				// Turns the touch pixel into a latitude and longitude.
				GeoPoint p = mMap.viewport().fromScreenPoint(e.getX(), e.getY());
				WalkerDialog dialog = WalkerDialog.newInstance(p, FiltersFragment.getFilters().distance);
				dialog.setOnDistancesChange(BasicVTMActivity.this);
                dialog.setOnRouteMarked(BasicVTMActivity.this);
				dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_Dialog_New);
				dialog.setCancelable(true);
				dialog.show(getSupportFragmentManager(), null);
				return true;
			}
			else if (g instanceof Gesture.TripleTap) {
				// Scales the map by 50 over 400 ms with pivot offsets 0, 0.
				mMap.animator().animateZoom(400, 50, 0, 0);
				return true;
			}

			// Other gestures are not consumed, so other layers can handle them.
			return false;
		}
	}

}
