/*
 * Plays a fixed set of fifty bundled audio tracks in a swipeable image pager and lets the user
 * install the current track as the ringtone, alarm or notification sound. One shared index,
 * mCurrentItemPosition, selects the page image, the raw track and the title. Swipes, the Next and
 * Previous buttons and the completion listener all change it by moving the pager, and
 * SlidePager.onPageSelected then updates the counter and title, rebuilds the player through
 * startPlayer and feeds the ad counter. Audio focus is requested before playback, and
 * AudioFocusListener ducks, pauses, drops or resumes the player as focus changes. Installing a
 * sound copies the raw resource to a file on external storage, registers it in MediaStore and
 * makes it the system default, after a dialog has checked ringer mode, Do Not Disturb access, the
 * write-settings grant and the storage permission.
 */
package com.zentalin.waheguru.shabad.guru.audio.ringtones.gurbaniringtonesnew;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zentalin.waheguru.shabad.guru.audio.ringtones.gurbaniringtonesnew.jazzyviewpager.JazzyViewPager;
import com.zentalin.waheguru.shabad.guru.audio.ringtones.gurbaniringtonesnew.jazzyviewpager.OutlineContainer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Lifecycle drives playback: onResume starts the current track and onDestroy frees the player, the
 * focus request and the ads.
 */
public class myringtone extends AppCompatActivity {

    /**
     * Drawable ids, one per page. Its size of fifty sets the pager's page count, the last index
     * used by Next and the completion listener, and the denominator of the counter text.
     */
    public ArrayList<Integer> listPics;
    ImageButton imageButtonShare, imageButtonPlay, imageButtonPrevious, imageButtonNext,
            imageButtonSetRingtone;
    Context ctx;
    /**
     * Shared index into listPics, listRingtones and Title, valid from 0 to 49. Every navigation
     * path writes it before calling setCurrentItem, and onPageSelected overwrites it with the page
     * actually shown.
     */
    int mCurrentItemPosition;
    public RelativeLayout rl;
    /**
     * The current player. startPlayer recreates it for every track and a permanent focus loss sets
     * it to null, so each user must null-check it.
     */
    MediaPlayer mYMediaPlayer;
    public JazzyViewPager JazzyV;
    /**
     * Name of the folder directly under the external storage root that receives copied sound
     * files.
     */
    String Folder_Name = "GurubaniRingtoneNew";
    /**
     * audioFocusGain records whether focus is held, so startPlayer asks the system only when it is
     * false. isDuck and isPlaying remember why a transient loss quieted or paused the player, so
     * the gain case knows what to undo.
     */
    boolean audioFocusGain = false, isDuck = false, isPlaying = false;
    /**
     * Raw resource ids in the same order as listPics and Title; index i is the track for page i.
     */
    private ArrayList<Integer> listRingtones;
    String BASE_PATH;
    private AdView mAdView;
    TextView countText, titleText;
    /**
     * Display titles by page index. Its fifty slots match the fifty entries of both lists, and
     * each title also becomes the start of a copied file's name.
     */
    private String[] Title = new String[50];


    private JazzyViewPagerAdapter mAdapter;
    /**
     * The same listener instance is used both to request and to abandon focus; abandonAudioFocus
     * matches by listener, so it must stay one instance.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioFocusListener();

    admobads myAds;
    /**
     * Request codes passed to requestPermissions, so onRequestPermissionsResult can tell which of
     * the three install actions to resume once storage access is granted.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;
    private static final int PERMISSION_REQUEST_CODE_NOTIFICATION = 102;
    private static final int PERMISSION_REQUEST_CODE_ALARM = 103;
    int pCount=0;
    int nextCount=0;
    /**
     * Counts page selections for the ad helper; see updateCounter.
     */
    int slidePageCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ringtonedetailsnew);

        ctx = this;
        rl = findViewById(R.id.lay);

        // initValue must run first. It looks up the buttons and the pager that the next lines wire
        // up, and it fills listPics, which the adapter reads in getCount.
        initValue();
        imageButtonPrevious.setOnClickListener(new ButtonPrevious());
        imageButtonPlay.setOnClickListener(new BtnPlay());
        imageButtonNext.setOnClickListener(new btnNext());

        // Installs the adapter and the page listener. The first track is started by onResume, not
        // by the pager.
        setupJazziness(JazzyViewPager.TransitionEffect.Standard);

        imageButtonSetRingtone.setOnClickListener(new btnRingtone());
        imageButtonShare.setOnClickListener(new btnShare());

        // Banner ad in the layout; onDestroy destroys it.
        mAdView = findViewById(R.id.myadView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



        // Kept for the back button's interstitial, the ad counter in updateCounter and the cleanup
        // in onDestroy.
        myAds = new admobads(myringtone.this, 1);
    }


    @Override
    public void onBackPressed() {

        // Only a playing player is paused. A null player, left by a permanent focus loss, is
        // skipped.
        if (mYMediaPlayer != null && mYMediaPlayer.isPlaying()) {
            mYMediaPlayer.pause();
        }


        // When the ad helper exists, leaving the screen is handed to showInterstitial_main and
        // this activity is not finished here. The fallback opens MainActivity and finishes this
        // one.
        if (myAds != null) {
            myAds.showInterstitial_main();
        } else {
            startActivity(new Intent(myringtone.this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first start and on each return to the screen. Because startPlayer recreates the
        // player, a return restarts the current track from its beginning instead of resuming it.
        startPlayer();
    }



    private void initValue() {
        BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getString(R.string.app_name) + File.separator + "ringtones";
        // Fills the lists before anything reads them; setCurrentCount and the first
        // MediaPlayer.create below depend on them.
        loadRingtones();

        mCurrentItemPosition = 0;

        imageButtonSetRingtone = findViewById(R.id.imageButtonSetAs);
        imageButtonShare = findViewById(R.id.imageButtonShare);

        imageButtonPrevious = findViewById(R.id.imageButtonPrevious);
        imageButtonPlay = findViewById(R.id.imageButtonPlay);
        imageButtonNext = findViewById(R.id.imageButtonNext);

        // Page 0 has no previous page, so the button starts disabled. startPlayer re-enables it
        // for any index above 0.
        imageButtonPrevious.setClickable(false);
        imageButtonPrevious.setEnabled(false);

        countText = findViewById(R.id.textCount);
        titleText = findViewById(R.id.textTitle);
        JazzyV = findViewById(R.id.jazzy_pager);

        // Shows "1/50" and the first title before any page change has happened.
        setCurrentCount(mCurrentItemPosition);
        setCurrentTitle(mCurrentItemPosition);
        // Prepares the first track without starting it. onResume replaces this player with a fresh
        // one when it calls startPlayer.
        mYMediaPlayer = MediaPlayer.create(myringtone.this, listRingtones.get(mCurrentItemPosition));

    }

    public void setCurrentCount(int position) {
        // Turns the zero-based index into a one-based counter; for example, position 4 shows
        // "5/50".
        countText.setText((position + 1) + "/" + listPics.size());
    }

    public void setCurrentTitle(int position) {
        // The position must be between 0 and 49; a higher index is outside Title's bounds.
        titleText.setText(Title[position]);
    }

    private void loadRingtones() {
        // Page images repeat a fixed pattern of six drawables. Only the order matters, because
        // index i here pairs with track i and title i.
        listPics = new ArrayList<Integer>();
        listPics.add(R.drawable.one);
        listPics.add(R.drawable.two);
        listPics.add(R.drawable.three);
        listPics.add(R.drawable.four);
        listPics.add(R.drawable.five);
        listPics.add(R.drawable.six);
        listPics.add(R.drawable.one);
        listPics.add(R.drawable.two);
        listPics.add(R.drawable.five);
        listPics.add(R.drawable.four);
        listPics.add(R.drawable.one);
        listPics.add(R.drawable.two);
        listPics.add(R.drawable.three);
        listPics.add(R.drawable.four);
        listPics.add(R.drawable.five);
        listPics.add(R.drawable.six);
        listPics.add(R.drawable.four);
        listPics.add(R.drawable.three);
        listPics.add(R.drawable.five);
        listPics.add(R.drawable.four);
        listPics.add(R.drawable.one);
        listPics.add(R.drawable.two);
        listPics.add(R.drawable.three);
        listPics.add(R.drawable.four);
        listPics.add(R.drawable.five);
        listPics.add(R.drawable.six);
        listPics.add(R.drawable.one);
        listPics.add(R.drawable.two);
        listPics.add(R.drawable.five);
        listPics.add(R.drawable.four);
        listPics.add(R.drawable.one);
        listPics.add(R.drawable.two);
        listPics.add(R.drawable.three);
        listPics.add(R.drawable.four);
        listPics.add(R.drawable.five);
        listPics.add(R.drawable.six);
        listPics.add(R.drawable.four);
        listPics.add(R.drawable.three);
        listPics.add(R.drawable.five);
        listPics.add(R.drawable.four);
        listPics.add(R.drawable.one);
        listPics.add(R.drawable.two);
        listPics.add(R.drawable.three);
        listPics.add(R.drawable.four);
        listPics.add(R.drawable.five);
        listPics.add(R.drawable.six);
        listPics.add(R.drawable.four);
        listPics.add(R.drawable.three);
        listPics.add(R.drawable.five);
        listPics.add(R.drawable.four);

        // Fifty tracks in page order. MediaPlayer.create and the three install methods look up the
        // id at mCurrentItemPosition.
        listRingtones = new ArrayList<Integer>();
        listRingtones.add(R.raw.one);
        listRingtones.add(R.raw.two);
        listRingtones.add(R.raw.three);
        listRingtones.add(R.raw.four);
        listRingtones.add(R.raw.five);
        listRingtones.add(R.raw.six);
        listRingtones.add(R.raw.seven);
        listRingtones.add(R.raw.eight);
        listRingtones.add(R.raw.nine);
        listRingtones.add(R.raw.ten);
        listRingtones.add(R.raw.eleven);
        listRingtones.add(R.raw.twelve);
        listRingtones.add(R.raw.thirteen);
        listRingtones.add(R.raw.fourteen);
        listRingtones.add(R.raw.fifteen);
        listRingtones.add(R.raw.sixteen);
        listRingtones.add(R.raw.seventeen);
        listRingtones.add(R.raw.eighteen);
        listRingtones.add(R.raw.ninteen);
        listRingtones.add(R.raw.twenty);
        listRingtones.add(R.raw.twentyone);
        listRingtones.add(R.raw.twentytwo);
        listRingtones.add(R.raw.twentythree);
        listRingtones.add(R.raw.twentyfour);
        listRingtones.add(R.raw.twentyfive);
        listRingtones.add(R.raw.twentysix);
        listRingtones.add(R.raw.twentyseven);
        listRingtones.add(R.raw.twentyeight);
        listRingtones.add(R.raw.twentynine);
        listRingtones.add(R.raw.thirty);
        listRingtones.add(R.raw.thirtyone);
        listRingtones.add(R.raw.thirtytwo);
        listRingtones.add(R.raw.thirtythree);
        listRingtones.add(R.raw.thirtyfour);
        listRingtones.add(R.raw.thirtyfive);
        listRingtones.add(R.raw.thirtysix);
        listRingtones.add(R.raw.thirtyseven);
        listRingtones.add(R.raw.thirtyeight);
        listRingtones.add(R.raw.thirtynine);
        listRingtones.add(R.raw.forty);
        listRingtones.add(R.raw.fortyone);
        listRingtones.add(R.raw.fortytwo);
        listRingtones.add(R.raw.fortythree);
        listRingtones.add(R.raw.fortyfour);
        listRingtones.add(R.raw.fortyfive);
        listRingtones.add(R.raw.fortysix);
        listRingtones.add(R.raw.fortyseven);
        listRingtones.add(R.raw.fortyeight);
        listRingtones.add(R.raw.fortynine);
        listRingtones.add(R.raw.fifty);


        // Every slot from 0 to 49 is filled, so no page shows a null title.
        Title[0] = "Ek Onkar";
        Title[1] = "Baba nanak dukhiya de nath ve";
        Title[2] = "Lakh khushiya patshaiya je satgur nadar kare";
        Title[3] = "Jai Guru Nanak Dev";
        Title[4] = "Amrit Baani Uchra Harjas";
        Title[5] = "Satnam waheguru";
        Title[6] = "Wahegru wahegru";
        Title[7] = "Guru goving charni laya";
        Title[8] = "Jiske sir upar tu swami so dukh kaisa pawe";
        Title[9] = "Tu kahe dole praniya ";
        Title[10] = "Tu Prabh Data Dan Mat Pura";
        Title[11] = "Guru ka darshan dekh dekh jiva gur ke charan dhoye dhoye peevan";
        Title[12] = "Baba nanak dukhiya sab sansar";
        Title[13] = "Dukh bhanjan tera naam ji";
        Title[14] = "Sagal Bhawan Ke Naika";
        Title[15] = "AAD SACH JUGAAD SACH";
        Title[16] = "Jin satgur pyara dekhiya";
        Title[17] = "Aisi kirpa mohe karo";
        Title[18] = "JIS DA SAHIB DADHA HOYE TIS NO MAR NA SAKAI KOE";
        Title[19] = "Chaare paase sukh hon kise nu na dukh ho";
        Title[20] = "Uchi Suchi Bani Nanak Di";
        Title[21] = "Bhai Maninder singh ji";
        Title[22] = "Aar Nanak Paar Nanak";
        Title[23] = "Wahegure Waheguru";
        Title[24] = "Pal Pal Japa Tera Nam waheguru";
        Title[25] = "Guru Nanak Meri Kalam Hath";
        Title[26] = "Dhan Guru Nanak";
        Title[27] = "Kar Kripa Tera Gun Gavan";
        Title[28] = "Dhan Guru Nanak";
        Title[29] = "Bol Ve Chaleya Kawa Mere Guru";
        Title[30] = "Mange Bina Koi Kuchh Nahin";
        Title[31] = "Dhan Nanak Teri Wadi Kamai";
        Title[32] = "Aisi Preet Karho Man Mere";
        Title[33] = "Chamkila Baab Tera";
        Title[34] = "Gun Gawan";
        Title[35] = "Zentalin Rab Se Sona";
        Title[36] = "Heros Zentalin";
        Title[37] = "Jo Mange thakur apne se";
        Title[38] = "Kite Bol Chaleya Kava";
        Title[39] = "Kal taran Guru Nanak Aaya";
        Title[40] = "Guru Ji Shukar Kara";
        Title[41] = "Mukh Duniya Mod Lwe Saiya";
        Title[42] = "Bin Bolea sab kuch janda";
        Title[43] = "Rakhi Charna De kol";
        Title[44] = "Jehda Pani Ute Pathru Nu";
        Title[45] = "Ji Kawishri jatha chandigarh";
        Title[46] = "Satguru Nanak sabna Utte Mehar Rakh";
        Title[47] = "Koi  Aan Milave Mera Pritam";
        Title[48] = "De Darshan Guru Mere";
        Title[49] = "Satgur Awange Phera Pawange";


    }

    private void setupJazziness(JazzyViewPager.TransitionEffect effect) {
        JazzyV.setTransitionEffect(effect);
        mAdapter = new JazzyViewPagerAdapter(this);
        JazzyV.setAdapter(mAdapter);
        // Gap between adjacent pages, in pixels.
        JazzyV.setPageMargin(30);
        // SlidePager drives playback, because every change of the selected page, by swipe or by
        // setCurrentItem, reaches its onPageSelected.
        JazzyV.setOnPageChangeListener(new SlidePager());
    }

    public void initMediaPlayer() {
        // Creates a player for the current track without requesting focus or starting it. BtnPlay
        // uses it only to get a non-null player it can query.
        mYMediaPlayer = MediaPlayer.create(myringtone.this, listRingtones.get(mCurrentItemPosition));
    }

    public void startPlayer() {
        // Starts as true, so while focus is already held no new request is made and the player is
        // rebuilt straight away.
        boolean isAudioFocusRequest = true;

        // Any loss clears audioFocusGain, so the next call asks for focus again. If the system
        // refuses, the old player and the button icons are left untouched.
        if (!audioFocusGain) {
            isAudioFocusRequest = requestAudioFocusForMyApp(myringtone.this);
        }

        if (isAudioFocusRequest) {

            // The old player is stopped, reset and released before a new one is created, so at
            // most one player exists at a time.
            if (mYMediaPlayer != null) {
                if (mYMediaPlayer.isPlaying()) {
                    mYMediaPlayer.stop();
                }
                mYMediaPlayer.reset();
                mYMediaPlayer.release();
                mYMediaPlayer = null;
            }
            mYMediaPlayer = MediaPlayer.create(myringtone.this, listRingtones.get(mCurrentItemPosition));
            // The previous button's state is updated here because every page change reaches this
            // method through onPageSelected.
            if (mCurrentItemPosition == 0) {
                imageButtonPrevious.setClickable(false);
                imageButtonPrevious.setEnabled(false);
            } else {
                imageButtonPrevious.setClickable(true);
                imageButtonPrevious.setEnabled(true);
            }
            // On completion the pager moves one page forward, which re-enters startPlayer through
            // onPageSelected, so the tracks play one after another. After the last track, index
            // 49, the replay dialog is shown instead.
            mYMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mCurrentItemPosition == listPics.size() - 1) {
                        showAlert();
                    } else {
                        mCurrentItemPosition++;
                        JazzyV.setCurrentItem(mCurrentItemPosition, true);
                        setCurrentCount(mCurrentItemPosition);
                        setCurrentTitle(mCurrentItemPosition);
                    }
                }
            });
            mYMediaPlayer.start();
            // The play button shows the pause icon while a track runs; the pause paths switch it
            // back to play.
            imageButtonPlay.setImageResource(R.drawable.pause);
            // Set even when focus was already held, so the flag stays true until the listener
            // reports a loss.
            audioFocusGain = true;
        }

    }

    private boolean requestAudioFocusForMyApp(Context context) {
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Requests long-term focus for the music stream. Only AUDIOFOCUS_REQUEST_GRANTED counts as
        // success; any other result returns false.
        int requestResult = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        return requestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void releaseAudioFocusForMyApp(Context context) {
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Abandons the request made with the same listener. Called on a permanent loss and in
        // onDestroy.
        mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
    }

    public void showAlert() {
        // Shown when the last track ends or when Next is pressed on the last page. The dialog does
        // not restart playback itself; Yes does that by moving to page 0.
        AlertDialog.Builder builder = new AlertDialog.Builder(myringtone.this);
        builder.setTitle("Listen again?")
                .setMessage("Do you want to start from beginning?")
                .setIcon(R.drawable.icon)
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // As with Next, moving the pager to the first page fires
                        // SlidePager.onPageSelected, which loads and plays the first track and
                        // disables the previous button again.
                        mCurrentItemPosition = 0;
                        JazzyV.setCurrentItem(mCurrentItemPosition, true);
                        setCurrentTitle(mCurrentItemPosition);
                        setCurrentCount(mCurrentItemPosition);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel leaves playback stopped at the end and only resets the icon to
                        // play.
                        imageButtonPlay.setImageResource(R.drawable.play);
                    }

                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void shareRingtone() {
        try {

            // Shares a plain-text store link, built from this app's package name, through the
            // system chooser. No audio file is attached.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_share_text));
            sharingIntent.putExtra(Intent.EXTRA_TEXT,
                    "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "");
            startActivity(Intent.createChooser(sharingIntent, "Share " + getString(R.string.app_name) + " App via:"));
        } catch (Exception e) {
            // Any exception is only printed, and the user sees nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Each request code resumes the action that asked for storage access. That action also
        // needs the write-settings grant. If that grant is still missing, its system screen opens
        // and the user must tap the install button again afterwards.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:

                // An empty grantResults array, which the platform delivers when the request is
                // interrupted, is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // This check always passes here, since every requestPermissions call in this
                    // class sits inside a branch that requires M or later.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Settings.System.canWrite(myringtone.this)) {
                            SetAsRingtone();
                        } else {


                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);


                        }
                    }
                } else {
                    // A denial is only logged; the user gets no message.
                    Log.e("value", "Permission Denied, You cannot set ringtone.");
                }
                break;

            case PERMISSION_REQUEST_CODE_NOTIFICATION:

                // Same flow as the ringtone case, resuming setNotification.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Settings.System.canWrite(myringtone.this)) {
                            setNotification();
                        } else {


                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);


                        }
                    }
                } else {
                    Log.e("value", "Permission Denied, You cannot set ringtone.");
                }
                break;

            case PERMISSION_REQUEST_CODE_ALARM:

                // Same flow again, resuming setAlarm.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Settings.System.canWrite(myringtone.this)) {
                            setAlarm();
                        } else {


                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);


                        }
                    }
                } else {
                    Log.e("value", "Permission Denied, You cannot set Alarm.");
                }
                break;


        }
    }


    /**
     * Builds one full-size ImageView per page from listPics.
     */
    private class JazzyViewPagerAdapter extends PagerAdapter {

        /**
         * The context argument is not kept; the views are created with the activity itself.
         */
        public JazzyViewPagerAdapter(Context ctx) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(myringtone.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundColor(Color.TRANSPARENT);
            imageView.setImageResource(listPics.get(position));// Set image
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Registers the view under its position with the pager, so destroyItem can later look
            // it up by position.
            JazzyV.setObjectForPosition(imageView, position);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view the pager has registered for this position, found through the
            // pager's own lookup, rather than the object argument.
            container.removeView(JazzyV.findViewFromObject(position));
        }

        @Override
        public int getCount() {
            return listPics.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // When the pager wraps a page in an OutlineContainer, the ImageView returned by
            // instantiateItem is its first child, so the match is made against that child.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == obj;
            } else {
                return view == obj;
            }

        }
    }


    /**
     * Frees the player, the audio focus and both ad views when the activity goes away. The player
     * may already be null after a permanent focus loss.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mYMediaPlayer != null)
            mYMediaPlayer.release();
        releaseAudioFocusForMyApp(this);
        if (mAdView != null) {
            mAdView.destroy();

        }
        if (myAds != null) {
            myAds.destroyFacebookAds();
        }
    }


    private void RingtoneSetting() {

        // The content root is used only for layout parameters. Because attachToRoot is false, the
        // dialog holds the view, not the activity.
        ViewGroup viewGroup = findViewById(android.R.id.content);
        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog, viewGroup, false);

        //Now we need an AlertDialog.Builder object
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        //setting the view of the builder to our custom view that we already inflated
        builder.setView(dialogView);

        //finally creating the alert dialog and displaying it
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        //initialize the button
        Button btnSetRingtone = alertDialog.findViewById(R.id.btnringtone);
        // The dialog stays open after every button except Cancel. Each install button decides from
        // ringer mode, Do Not Disturb state and two grants whether to install now or send the user
        // to a settings screen first.
        btnSetRingtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                NotificationManager notificationManager = (NotificationManager) getSystemService
                        (Context.NOTIFICATION_SERVICE);

                // This branch covers M and later with silent mode or priority-only Do Not Disturb.
                // SetAsRingtone switches the ringer to normal, which in this state needs
                // notification policy access, so that access is checked first.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && am.getRingerMode() ==
                        AudioManager.RINGER_MODE_SILENT) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && notificationManager.getCurrentInterruptionFilter() ==
                        NotificationManager.INTERRUPTION_FILTER_PRIORITY)) {


                    // Without policy access, the settings screen for it opens and nothing is
                    // installed on this tap.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !notificationManager.isNotificationPolicyAccessGranted()) {
                        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);

                        startActivity(intent);

                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(myringtone.this)) {


                        // The storage grant is needed for the copy to external storage. The result
                        // comes back through onRequestPermissionsResult with
                        // PERMISSION_REQUEST_CODE.
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                        } else {

                            SetAsRingtone();
                        }


                    } else {
                        // Reached on M and later when policy access is granted but the
                        // write-settings grant is not.
                        SetAsRingtone();
                    }


                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && am.getRingerMode() != AudioManager.RINGER_MODE_SILENT
                        && notificationManager.getCurrentInterruptionFilter() !=
                                NotificationManager.INTERRUPTION_FILTER_PRIORITY) {


                    if (Settings.System.canWrite(myringtone.this)) {


                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                        } else {

                            SetAsRingtone();
                        }
                    } else {


                        // Opens this app's write-settings page. Nothing resumes the install
                        // afterwards, so the user must tap the button again.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);


                    }

                } else {

                    // Only reached before M, where none of these runtime checks apply, so the
                    // ringtone is set directly.
                    SetAsRingtone();
                }

            }
        });

        //initialize the button
        Button btnSetAlarm = alertDialog.findViewById(R.id.btnalarm);
        btnSetAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The alarm path skips the ringer and Do Not Disturb checks, because setAlarm does
                // not change the ringer mode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(myringtone.this)) {

                        if (checkSelfPermission(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // The result returns with PERMISSION_REQUEST_CODE_ALARM, so setAlarm
                            // is the action that resumes.
                            requestPermissions(new
                                    String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_ALARM);
                        } else {
                            setAlarm();
                        }
                    } else {


                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);


                    }
                } else {
                    setAlarm();
                }

            }
        });

        //initialize the button
        Button btnSetNotification = alertDialog.findViewById(R.id.btnnotification);
        btnSetNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Same decision tree as the ringtone button, since setNotification also forces the
                // normal ringer mode. Storage requests here use
                // PERMISSION_REQUEST_CODE_NOTIFICATION.
                AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                NotificationManager notificationManager = (NotificationManager) getSystemService
                        (Context.NOTIFICATION_SERVICE);

                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && am.getRingerMode() ==
                        AudioManager.RINGER_MODE_SILENT) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && notificationManager.getCurrentInterruptionFilter() ==
                        NotificationManager.INTERRUPTION_FILTER_PRIORITY)) {


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !notificationManager.isNotificationPolicyAccessGranted()) {
                        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);

                        startActivity(intent);

                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(myringtone.this)) {


                        System.out.println("IF");
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new
                                    String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_NOTIFICATION);
                        } else {

                            setNotification();
                        }

                    } else {
                        setNotification();
                    }


                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && am.getRingerMode() != AudioManager.RINGER_MODE_SILENT
                        && notificationManager.getCurrentInterruptionFilter() !=
                                NotificationManager.INTERRUPTION_FILTER_PRIORITY) {


                    if (Settings.System.canWrite(myringtone.this)) {


                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new
                                    String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_NOTIFICATION);
                        } else {

                            setNotification();
                        }
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }

                } else {

                    setNotification();
                }

            }
        });

        Button btnCancel = alertDialog.findViewById(R.id.btncancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog without installing anything.
                alertDialog.dismiss();
            }
        });
    }


    /**
     * Reacts to focus changes for the request made in startPlayer. Every loss case clears
     * audioFocusGain so the next startPlayer asks again, and each try block keeps player errors
     * from escaping the callback.
     */
    class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {


            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    try {
                        if (mYMediaPlayer != null && mYMediaPlayer.isPlaying()) {
                            // Ducking lowers both channels to a tenth of full volume. isDuck is
                            // set only if audio was actually playing.
                            mYMediaPlayer.setVolume(0.1f, 0.1f);
                            isDuck = true;
                        }
                    } catch (Exception e) {

                    }
                    audioFocusGain = false;
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    try {
                        if (mYMediaPlayer != null && mYMediaPlayer.isPlaying()) {
                            mYMediaPlayer.pause();
                            imageButtonPlay.setImageResource(R.drawable.play);
                            // isPlaying means the track was playing when this loss paused it, not
                            // that it plays now; the gain case uses it to resume.
                            isPlaying = true;
                        }
                    } catch (Exception e) {

                    }
                    audioFocusGain = false;

                    break;

                case AudioManager.AUDIOFOCUS_LOSS:

                    try {
                        // A permanent loss drops the player entirely and abandons the request. A
                        // later gain therefore recreates the player through startPlayer, and the
                        // track plays from its start.
                        if (mYMediaPlayer != null) {
                            if (mYMediaPlayer.isPlaying()) {
                                mYMediaPlayer.stop();
                                imageButtonPlay.setImageResource(R.drawable.play);
                            }
                            mYMediaPlayer.reset();
                            mYMediaPlayer.release();
                            mYMediaPlayer = null;
                        }
                    } catch (Exception ignored) {
                    }
                    releaseAudioFocusForMyApp(myringtone.this);
                    audioFocusGain = false;

                    break;


                // On a gain, the track restarts from the beginning if the player was dropped. If
                // the player was only ducked, its full volume is restored. If it was paused by a
                // transient loss, playback resumes. At most one of these branches runs.
                case AudioManager.AUDIOFOCUS_GAIN:

                    if (mYMediaPlayer == null) {
                        startPlayer();
                    } else if (isDuck == true) {
                        mYMediaPlayer.setVolume(1.0f, 1.0f);
                        isDuck = false;
                    } else if (isPlaying == true) {

                        mYMediaPlayer.start();
                        imageButtonPlay.setImageResource(R.drawable.pause);
                        isPlaying = false;
                    }
                    audioFocusGain = true;
                    break;
            }
        }
    }


    /**
     * Counts page changes in a cycle of 1 to 12 and hands each value, with the player, to the ad
     * helper. For example, the twelfth change passes 12 and resets the count, so the thirteenth
     * passes 1 again.
     */
    private void updateCounter(MediaPlayer mp) {
        slidePageCount += 1;
        // Called right after startPlayer, so mp is the player just created for the new page, or
        // the old one if focus was refused.
        myAds.loadAndShowAds(slidePageCount, mp);
        if (slidePageCount == 12) {
            slidePageCount = 0;
        }
    }

    class BtnPlay implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // A null player, left by a permanent focus loss, is recreated first so isPlaying can
            // be called on it.
            if (mYMediaPlayer == null) {
                initMediaPlayer();

            }

            // Pausing keeps the position, but pressing play again goes through startPlayer, which
            // builds a new player and starts the track from its beginning.
            if (mYMediaPlayer.isPlaying()) {
                imageButtonPlay.setImageResource(R.drawable.play);
                mYMediaPlayer.pause();
            } else
                startPlayer();
        }
    }


    class ButtonPrevious implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Stepping back from index 0 wraps to the last page, 49. The move itself triggers
            // onPageSelected, which plays the track.
            if (mCurrentItemPosition == 0) {
                mCurrentItemPosition = listPics.size() - 1;
            } else {
                mCurrentItemPosition--;
            }
            // Counter and title are set here and then set again by onPageSelected with the same
            // index.
            JazzyV.setCurrentItem(mCurrentItemPosition, true);
            setCurrentCount(mCurrentItemPosition);
            setCurrentTitle(mCurrentItemPosition);
        }
    }


    class btnNext implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // On the last page the current track is paused and the replay dialog is offered.
            // Otherwise the index advances by one and the pager follows.
            if (mCurrentItemPosition == listPics.size() - 1) {
                if (mYMediaPlayer != null)
                    mYMediaPlayer.pause();
                showAlert();
            } else {
                mCurrentItemPosition++;
                JazzyV.setCurrentItem(mCurrentItemPosition, true);
                setCurrentCount(mCurrentItemPosition);
                setCurrentTitle(mCurrentItemPosition);

            }
        }
    }

    class btnRingtone implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            RingtoneSetting();
        }

    }



    class btnShare implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Asks for confirmation before opening the share chooser; Yes calls shareRingtone and
            // Cancel only closes the dialog.
            new AlertDialog.Builder(myringtone.this)
                    .setTitle(R.string.app_name)
                    .setMessage("Sure want to share  " + getString(R.string.app_name) + "  app?")
                    .setIcon(R.drawable.icon)
                    .setPositiveButton("yes", new ShareDia())
                    .setNegativeButton("Cancel", new ShareCancel()).create().show();
        }

        class ShareDia implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareRingtone();
            }
        }

        class ShareCancel implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }

    }

    /**
     * Only page selection is handled; scroll events are ignored.
     */
    class SlidePager implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int pos) {
            // Adopts the selected page as the shared index, which covers swipes as well as button
            // presses.
            mCurrentItemPosition = pos;
            JazzyV.setCurrentItem(mCurrentItemPosition, true);
            setCurrentCount(mCurrentItemPosition);
            setCurrentTitle(mCurrentItemPosition);
            // Rebuilds and starts the player for the new track, then counts the change for ads.
            startPlayer();
            updateCounter(mYMediaPlayer);


        }
    }

    private void SetAsRingtone() {

        // The current time in milliseconds makes each name unique. For example, title "Gun Gawan"
        // at time 123456 gives "Gun Gawan123456", so every install writes a new file and inserts a
        // new MediaStore row.
        String rName = Title[mCurrentItemPosition] + System.currentTimeMillis();


        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Forces normal ringer mode. On M and later, the dialog checks notification policy access
        // before reaching here in silent or priority mode.
        am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        // The file goes into Folder_Name directly under the external storage root.
        File source = new File(Environment.getExternalStorageDirectory() + "/" + Folder_Name, rName + ".mp3");

        // Creates the folder on first use.
        if (!source.getParentFile().exists()) {
            source.getParentFile().mkdirs();
        }

        if (!source.exists()) {

            try {
                source.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Addresses the bundled raw track by its numeric resource id, in a form the content
        // resolver can open as a read-only asset descriptor.
        Uri path = Uri.parse("android.resource://" + getPackageName() + "/raw/" + listRingtones.get(mCurrentItemPosition));
        ContentResolver resolver = getContentResolver();
        AssetFileDescriptor soundFile = null;
        try {
            soundFile = resolver.openAssetFileDescriptor(path, "r");
        } catch (FileNotFoundException ex) {

        }

        // The track is copied in 1 KB chunks until read() returns -1. Only the bytes actually
        // read in each pass are written. Both streams are closed, also on an error; closing the
        // input stream closes the descriptor too.
        try (FileInputStream fis = soundFile.createInputStream();
             FileOutputStream fos = new FileOutputStream(source)) {
            byte[] readData = new byte[1024];
            int i = fis.read(readData);

            while (i != -1) {
                fos.write(readData, 0, i);
                i = fis.read(readData);
            }
        } catch (IOException io) {

            io.printStackTrace();
        }

        // Add Media DB values
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, source.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, rName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, source.length());
        values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));

        // The flags mark the sound as a ringtone only, not as a notification, alarm or music.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        try {
            // Picks the MediaStore audio table for the volume that holds the file's path.
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(source.getAbsolutePath());

            Toast.makeText(this,("Ringtone Set Successfully !!"), Toast.LENGTH_LONG).show();


            // Inserts the row and makes its content URI the default phone ringtone in one
            // expression. Any error from the insert or the settings write leads to the failure
            // toast.
            RingtoneManager.setActualDefaultRingtoneUri(myringtone.this, RingtoneManager.TYPE_RINGTONE,
                    resolver.insert(uri, values));

        } catch (Throwable t) {
            Toast.makeText(this,("Feature is not working"), Toast.LENGTH_LONG).show();
        }


    }

    private void setAlarm() {

        // Same copy-and-register flow as SetAsRingtone, but it keeps the ringer mode, removes any
        // existing row for the file's path before inserting, and writes the default to two places.
        String title = Title[mCurrentItemPosition];


        // Only the folder is created here; the file itself is created when FileOutputStream opens
        // it for the copy.
        File folder = new File(Environment.getExternalStorageDirectory(), Folder_Name);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Unique name: the title followed by the current milliseconds.
        String filename = title + System.currentTimeMillis();

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Folder_Name;


        File file = new File(path + "/", filename + ".mp3");


        // Same raw-resource URI form as in SetAsRingtone, built as a string first.
        String uri = "android.resource://" + getPackageName() + "/raw/" + listRingtones.get(mCurrentItemPosition);


        Uri soundUri = Uri.parse(uri);
        ContentResolver resolver = this.getContentResolver();
        AssetFileDescriptor soundFile = null;
        try {
            soundFile = resolver.openAssetFileDescriptor(soundUri, "r");
        } catch (FileNotFoundException ex) {

        }


        // Same chunked copy as in SetAsRingtone; here an IOException is dropped without a trace.
        try (FileInputStream fis = soundFile.createInputStream();
             FileOutputStream fos = new FileOutputStream(file)) {
            byte[] readData = new byte[1024];
            int i = fis.read(readData);

            while (i != -1) {
                fos.write(readData, 0, i);
                i = fis.read(readData);
            }
        } catch (IOException io) {

        }


        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, filename);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
        // Flags the file as both music and an alarm.
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);

        // Table URI chosen from the file's path, used for both the delete and the insert.
        Uri muri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());


        // Deletes any row already pointing at this path, so the insert below does not leave two
        // rows for one file.
        this.getContentResolver().delete(muri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        Uri alarmUri = this.getContentResolver().insert(muri, values);

        try {
        // Sets the default alarm through RingtoneManager and also writes the same URI to
        // Settings.System.ALARM_ALERT. A failure in either write lands in the catch.
        RingtoneManager.setActualDefaultRingtoneUri(
                myringtone.this,
                RingtoneManager.TYPE_ALARM, alarmUri);
        Settings.System.putString(this.getContentResolver(), Settings.System.ALARM_ALERT, alarmUri.toString());


            Toast.makeText(this, "Alarm Set Successfully !!", Toast.LENGTH_SHORT).show();

        } catch (Throwable t) {
            Toast.makeText(this,("Feature is not working"), Toast.LENGTH_LONG).show();

        }

    }

    private void setNotification() {


        // Mirrors SetAsRingtone step for step; only the MediaStore flags and the RingtoneManager
        // type differ.
        String rName = Title[mCurrentItemPosition] + System.currentTimeMillis();


        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Forces normal ringer mode, as SetAsRingtone does. On M and later, the notification
        // button's checks guard this call.
        am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        File source = new File(Environment.getExternalStorageDirectory() + "/" + Folder_Name, rName + ".mp3");

        if (!source.getParentFile().exists()) {
            source.getParentFile().mkdirs();
        }

        if (!source.exists()) {

            try {
                source.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        Uri path = Uri.parse("android.resource://" + getPackageName() + "/raw/" + listRingtones.get(mCurrentItemPosition));
        ContentResolver resolver = getContentResolver();
        AssetFileDescriptor soundFile = null;
        try {
            soundFile = resolver.openAssetFileDescriptor(path, "r");
        } catch (FileNotFoundException ex) {

        }

        // Same 1 KB chunked copy as in SetAsRingtone: each read's byte count, up to 1024, is
        // written before the next read, until read returns -1.
        try (FileInputStream fis = soundFile.createInputStream();
             FileOutputStream fos = new FileOutputStream(source)) {
            byte[] readData = new byte[1024];
            int i = fis.read(readData);

            while (i != -1) {
                fos.write(readData, 0, i);
                i = fis.read(readData);
            }
        } catch (IOException io) {

            io.printStackTrace();
        }

        // Add Media DB values
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, source.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, rName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, source.length());
        values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));

        // Flags the sound as a notification and not as music; the ringtone and alarm flags are
        // left unset.
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        try {
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(source.getAbsolutePath());

            Toast.makeText(this,("Notification Set Successfully !!"), Toast.LENGTH_LONG).show();


            // Makes the inserted row the default notification sound.
            RingtoneManager.setActualDefaultRingtoneUri(myringtone.this, RingtoneManager.TYPE_NOTIFICATION,
                    resolver.insert(uri, values));

        } catch (Throwable t) {
            Toast.makeText(this,("Feature is not working"), Toast.LENGTH_LONG).show();
        }


    }
}
