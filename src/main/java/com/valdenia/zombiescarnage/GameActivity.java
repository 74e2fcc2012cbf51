/*
 * Main activity: it measures the screen, derives the scale factors that custom views read through
 * the static instance, and creates the game mode, dialogs, stats and ads. It also routes key
 * presses. Saved state flows through DataPersistence: onStart reads it into this object, which
 * rebuilds the GameMode and reloads Stats and the mode, and onPause and onStop write it back.
 * onResume starts or resumes the game only on first launch. onStart shows the menu on later starts
 * unless returning from an interstitial.
 */
package com.valdenia.zombiescarnage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GameActivity extends Activity implements DataPersistence.Persistable
{
    
    public class PlayClickListener implements android.view.View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
        }
    }
    
    private static ColorMatrix _colorMatrix;
    static ColorMatrixColorFilter _whiteColorFilter;
    /**
     * Row-major 4x5 color matrix in which the red, green and blue rows each take the input alpha
     * and the alpha row keeps it, so every opaque pixel turns white and transparency is preserved.
     */
    static float[] _whiteTransform = { 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0 };
    
    public static Typeface _stencilFont = null;
    public static Typeface _comicsFont = null;
    
    /**
     * Set in onCreate; views, fire animations and other classes reach the activity through it.
     */
    public static GameActivity instance = null;
    
    // ScreenSize
    public int _width;
    public int _height;
    /**
     * Bitmap-to-screen scale chosen so that Battlefield.AREA_WIDTH zombie cells span the screen
     * width.
     */
    public float _ratio;
    /**
     * The display's scaledDensity, which GameCustomTextView divides out of its text size.
     */
    public float _textRatio;
    
    // Game data management
    private DataPersistence _dataPersistence = null;
    private BitmapManager _bitmapManager = null;
    Vibrator _vibrator;
    
    public DataPersistence getDataPersistence()
    {
        return _dataPersistence;
    }
    
    public BitmapManager getBitmapManager()
    {
        return _bitmapManager;
    }
    
    public void vibrate(int length)
    {
        _vibrator.vibrate(length);
    }
    
    // Main features
    public GameMode _gameMode = null;
    public boolean _isFirstLaunch = true;
    public boolean _isPaused = false;
    /**
     * Used directly as the checked index of the vibration dialog, 0 for "No vibration" and 1 for
     * "Vibration"; defaults to 1 and is persisted.
     */
    public int _isVibrating = 1;
    public boolean _isRunningTuto = false;
    /**
     * Set when an interstitial is shown, so the next onStart skips the menu once.
     */
    public boolean _isInterstitialShown = false;
    
    // Dialogs
    public Dialog _menuDialog = null;
    public CreditsDialog _creditsDialog = null;
    public HelpDialog _helpDialog = null;
    public WarningDialog _warningDialog = null;
    public ResultsDialog _resultsDialog = null;
    public EndDialog _endDialog = null;
    public SpecialWeaponDialog _weaponDialog = null;
    
    // Others
    public Handler _handler = new Handler();
    protected Battlefield _battlefield = null;
    public Stats _stats = null;
    
    TextView _text = null;
    
    public void firstLaunchGameMode()
    {
        // A game already in progress only has its tutorial step relaunched; otherwise a fresh
        // GameMode replaces the current one and starts a new game.
        if((_gameMode != null) && (_gameMode._gameIsInProgress))
        {
            _gameMode.relaunchTutoStep();
        }
        else
        {
            _gameMode = new GameMode(GameActivity.this);
            _gameMode.newGame();
        }
    }
    
    public Battlefield getBattlefield()
    {
        return _battlefield;
    }
    
    public void showCreditsCbk()
    {
        // Stays "UNKNOWN" if the package lookup throws.
        String versionString = "UNKNOWN";
        try
        {
            versionString = String.valueOf(this.getPackageManager().getPackageInfo("com.valdenia.zombiescarnage", PackageManager.GET_META_DATA).versionName);
        }
        catch(PackageManager.NameNotFoundException e)
        {
        }
        
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setIcon(R.drawable.icon);
        dialog.setTitle(getString(R.string.Credits));
        dialog.setMessage(getString(R.string.app_name) + "\n" + getString(R.string.Productor) + "\nVersion " + versionString);
        dialog.setPositiveButton(getString(android.R.string.ok), null);
        dialog.show();
    }
    
    public void showMenu()
    {
        _menuDialog.show();
    }
    
    public void showMoreGames()
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"Example Studio\""));
        startActivity(intent);
    }
    
    public void showHelp()
    {
        _helpDialog.show();
    }
    
    public void showWarning()
    {
        _warningDialog.show();
    }
    
    public void showCredits()
    {
        _creditsDialog.show();
    }
    
    public void printToast(String text, int duration)
    {
        Toast toast = Toast.makeText(GameActivity.this, text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    
    public void setHelpMsg(int msgId)
    {
        _helpDialog.setHelpMsg(msgId);
    }
    
    public void incrementHelpMsg()
    {
        _helpDialog.incrementHelpMsg();
    }
    
    public void selectVibrationCbk()
    {
        final CharSequence[] items = { "No vibration", "Vibration" };
        
        AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
        builder.setIcon(R.drawable.icon);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.Vibration));
        
        // The stored choice is pre-checked; picking any item closes the dialog and reopens the
        // menu, and because the builder is not cancelable the back key cannot dismiss it without a
        // choice.
        builder.setSingleChoiceItems(items, _isVibrating, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                if(_isVibrating != item)
                {
                    _isVibrating = item;
                }
                GameActivity.this.showMenu();
                dialog.cancel();
            }
        });
        
        AlertDialog alert = builder.create();
        
        alert.show();
    }
    
    private InterstitialAd _adInterstitial;
    private AdView _adView;
    
    public void displayInterstitial()
    {
        // Does nothing until an ad has loaded, which needs a prior loadInterstitial call.
        if(_adInterstitial.isLoaded())
        {
            _isInterstitialShown = true;
            _adInterstitial.show();
        }
    }
    
    public void loadInterstitial()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        _adInterstitial.loadAd(adRequest);
    }
    
    @Override
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState)
    {
        // The window feature must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        super.onCreate(savedInstanceState);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // Must be assigned, and _ratio computed below, before setContentView, because the custom
        // views inflated there read instance._ratio in their constructors.
        GameActivity.instance = this;
        Display display = getWindowManager().getDefaultDisplay();
        // Display.getSize exists from API 13; older devices fall back to the deprecated getWidth
        // and getHeight.
        if(Build.VERSION.SDK_INT >= 13)
        {
            Point size = new Point();
            display.getSize(size);
            _width = size.x;
            _height = size.y;
        }
        else
        {
            _width = display.getWidth();
            _height = display.getHeight();
        }
        
        // Get screen size in order to set big and readable text
        _textRatio = this.getResources().getDisplayMetrics().scaledDensity;
        
        // Use zombie size as reference to get the ratio for bitmaps
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.cell_zombie);
        Bitmap result = drawable.getBitmap();
        // If AREA_WIDTH were 10, a 720-pixel screen and a 48-pixel zombie bitmap would give 720 /
        // 480 = 1.5.
        _ratio = (float) _width / (result.getWidth() * Battlefield.AREA_WIDTH);
        
        // Data loading management
        _dataPersistence = new DataPersistence(this);
        // Image & Sounds loading management
        _bitmapManager = new BitmapManager(this);
        
        setContentView(R.layout.game_activity);
        
        // Load the fonts (stencil font + text font)
        _stencilFont = Typeface.createFromAsset(getAssets(), "fonts/stencil.ttf");
        _comicsFont = Typeface.createFromAsset(getAssets(), "fonts/comics.ttf");
        
        // The matrix and filter are static, so they are built once per process and reused when the
        // activity is recreated.
        if(_colorMatrix == null)
        {
            // Create a ColorMatrixColorFilter which converts to grayscale, ...
            _colorMatrix = new ColorMatrix();
            _colorMatrix.setSaturation(0);
            _colorMatrix.set(_whiteTransform);
            // The resulting filter is what GameActionButton uses to paint its pressed overlay in
            // white.
            _whiteColorFilter = new ColorMatrixColorFilter(_colorMatrix);
        }
        
        // This GameMode may be replaced in onStart, where readPersistence builds another one.
        _gameMode = new GameMode(GameActivity.this);
        _menuDialog = new MenuDialog(this);
        _creditsDialog = new CreditsDialog(this);
        _resultsDialog = new ResultsDialog(this);
        _endDialog = new EndDialog(this);
        _helpDialog = new HelpDialog(this);
        _warningDialog = new WarningDialog(this);
        _weaponDialog = new SpecialWeaponDialog(this);
        _stats = new Stats();
        
        TextView logo = (TextView) findViewById(R.id.logo);
        logo.setTypeface(_stencilFont);
        
        _battlefield = (Battlefield) findViewById(R.id.battlefield);
        
        // The banner goes first in the ads layout and its request starts at once; the interstitial
        // is only configured here and loads when loadInterstitial is called.
        LinearLayout layout = (LinearLayout) findViewById(R.id.AdsLinearLayout);
        // Set up an AdView
        _adView = new AdView(this);
        _adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        _adView.setAdSize(AdSize.SMART_BANNER);
        layout.addView(_adView, 0);
        
        AdRequest adRequest = new AdRequest.Builder().build();
        _adView.loadAd(adRequest);
        
        // Set up the interstitial
        _adInterstitial = new InterstitialAd(this);
        _adInterstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
        // Data loading at start
        _dataPersistence.read("main", this);
        
        // vibrate uses this field, so it only works after the first onStart.
        _vibrator = (Vibrator) getSystemService(Activity.VIBRATOR_SERVICE);
        
        // On first launch or after an interstitial the menu is skipped; clearing the flag makes
        // the next ordinary start show it again.
        if(_isInterstitialShown || _isFirstLaunch)
        {
            // Reset "_isInterstitialShown" at first call
            _isInterstitialShown = false;
        }
        else
        {
            showMenu();
        }
        EasyTracker.getInstance(this).activityStart(this);
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        _adView.resume();
        _isPaused = false;
        
        // Only first-launch sessions start or resume a game here.
        if(_isFirstLaunch)
        {
            firstLaunchGameMode();
        }
    }
    
    @Override
    public void onPause()
    {
        _adView.pause();
        super.onPause();
        _isPaused = true;
        
        // Store data at pause event (when application is killed, onDestroy is not called)
        _dataPersistence.write("main", this);
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
        // Store data in case of the user wants to come back
        _dataPersistence.write("main", this);
        EasyTracker.getInstance(this).activityStop(this);
    }
    
    @Override
    public void onDestroy()
    {
        if(_adView != null)
        {
            _adView.destroy();
        }
        super.onDestroy();
    }
    
    @Override
    public void finish()
    {
        super.finish();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean result = true;
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            // During the tutorial, back returns false without calling super or showing the menu.
            if(_isRunningTuto)
            {
                // Do nothing at first launch when running tuto
                result = false;
            }
            else
            {
                showMenu();
            }
        }
        else
        {
            // Other keys go to the game mode first; only keys it reports as unhandled reach the
            // default activity handling.
            if(!_gameMode.handleKeyPressed(keyCode))
            {
                result = super.onKeyDown(keyCode, event);
            }
        }
        return result;
    }
    
    @Override
    public void readPersistence(DataPersistence dp, String instanceIdPrefix)
    {
        // Data loading
        _isFirstLaunch = dp.getPreference().getBoolean(instanceIdPrefix + "_isFirstLaunch", true);
        _isVibrating = dp.getPreference().getInt(instanceIdPrefix + "_isVibrating", 1);
        // Every read builds a fresh GameMode before loading its saved state into it.
        _gameMode = new GameMode(GameActivity.this);
        dp.read(instanceIdPrefix + "Stats", Stats.instance);
        dp.read(instanceIdPrefix + "GameMode", _gameMode);
        if(_isFirstLaunch)
        {
            // _isRunningTuto is only read and written while _isFirstLaunch is true; afterwards it
            // keeps its in-memory value.
            _isRunningTuto = dp.getPreference().getBoolean(instanceIdPrefix + "_isRunningTuto", false);
        }
    }
    
    @Override
    public void writePersistence(DataPersistence dp, String instanceIdPrefix)
    {
        // Data storage in savedInstance
        dp.getEditor().putBoolean(instanceIdPrefix + "_isFirstLaunch", _isFirstLaunch);
        dp.getEditor().putInt(instanceIdPrefix + "_isVibrating", _isVibrating);
        dp.write(instanceIdPrefix + "GameMode", _gameMode);
        dp.write(instanceIdPrefix + "Stats", Stats.instance);
        if(_isFirstLaunch)
        {
            dp.getEditor().putBoolean(instanceIdPrefix + "_isRunningTuto", _isRunningTuto);
        }
    }
}
