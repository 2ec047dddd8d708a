/*
 * Shows a list of reward tasks and runs an action for whichever row is tapped. onCreateView fills
 * three parallel lists of icon, title and subtitle resource ids, adds an eighth web row when
 * AdsConfig.webstatuscode is "1", and hands the lists to TaskAdapter. The adapter binds row n from
 * entry n of each list and chooses the tap action by position. Some rows open an activity after an
 * interstitial closes or fails, one swaps in SpinToWinFragment, and others open a link or share
 * text. The Facebook row goes through facebookshareclick and showFBDialog, which pay a one-time
 * coin reward recorded in Preferences.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.selsatro.cashrewards.freegiftwallet.bvm5.DailyRewardActivity;
import com.selsatro.cashrewards.freegiftwallet.bvm5.MainActivity;
import com.selsatro.cashrewards.freegiftwallet.bvm5.R;
import com.selsatro.cashrewards.freegiftwallet.bvm5.ReferralCodeActivity;
import com.selsatro.cashrewards.freegiftwallet.bvm5.ScratchCardActivity;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Utils.Preferences;
import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.AdsConfig;
import com.selsatro.cashrewards.freegiftwallet.bvm5.receiver.ConnectivityChangeReceiver;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TaskFragment extends Fragment {
    /**
     * The three lists are parallel: index n of each holds the icon, title and subtitle for row n,
     * so entries must be added to all three together.
     */
    List<Integer> icon_array =new ArrayList<>();
    List<Integer> task_array =new ArrayList<>();
    List<Integer> subtask_array =new ArrayList<>();
    /**
     * These fields are static so the row click handler can reach them. Tapping the spin row hides
     * the list and uses linear_layout1 as the container for SpinToWinFragment.
     */
    public static RecyclerView recycler_task;
    public static LinearLayout linear_layout1;
    Preferences preferences;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_task,container,false);
        ButterKnife.bind(this,view);

        // facebookshareclick reads this store for the fbcoin flag, and showFBDialog writes the
        // coin balance and the flag here.
        preferences=new Preferences(getContext());

        recycler_task=view.findViewById(R.id.recycler_task);
        linear_layout1=view.findViewById(R.id.linear_layout1);
        // The container starts invisible and the list starts visible; only the spin row swaps
        // them.
        linear_layout1.setVisibility(View.INVISIBLE);
        recycler_task.setVisibility(View.VISIBLE);
        icon_array.add(R.drawable.daily_bonus);
        icon_array.add(R.drawable.super_reward);
        icon_array.add(R.drawable.spin_to_win);
        icon_array.add(R.drawable.rate);
        icon_array.add(R.drawable.scratchcard);
        icon_array.add(R.drawable.instalogo);
        icon_array.add(R.drawable.fblogo);

        task_array.add(R.string.daily_bonus);
        task_array.add(R.string.referalcode);
        task_array.add(R.string.spin_to_win);
        task_array.add(R.string.rate_us);
        task_array.add(R.string.scratchcard);
        task_array.add(R.string.instashare);
        task_array.add(R.string.fbshare);

        subtask_array.add(R.string.subdaily_bonus);
        subtask_array.add(R.string.subreferalcode);
        subtask_array.add(R.string.subspin_to_win);
        subtask_array.add(R.string.subrate_us);
        subtask_array.add(R.string.subscratchcard);
        subtask_array.add(R.string.subinstashare);
        subtask_array.add(R.string.subfbshare);
        // The web row is appended last so it lands at position 7, the index the click handler
        // sends to AdsConfig.weburl.
        if (AdsConfig.webstatuscode.equals("1")){
            icon_array.add(R.drawable.ic_web);
            task_array.add(R.string.visitweb);
            subtask_array.add(R.string.subvisitweb);
        }
        recycler_task.setLayoutManager(new LinearLayoutManager(getActivity()));
        TaskAdapter adapter =new TaskAdapter(getContext(),icon_array,task_array,subtask_array);
        recycler_task.setAdapter(adapter);


        return view;
    }

    public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {
        Context context;
        List<Integer> icon_array;
        List<Integer> task_array;
        List<Integer> subtask_array;
         public TaskAdapter(Context context, List<Integer> icon_array, List<Integer> task_array, List<Integer> subtask_array) {
             this.context=context;
             this.icon_array=icon_array;
             this.task_array=task_array;
             this.subtask_array=subtask_array;
             }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.task_list_item,parent,false);
            return  new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            Glide.with(context).load(icon_array.get(position)).into(holder.iv_icon);
          holder.tv_name.setText(task_array.get(position));
            holder.subtv_name.setText(subtask_array.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Row 0: when online and the interstitial is loaded, a listener goes to
                    // AdsConfig.setFBInterstitial, and DailyRewardActivity starts from its error
                    // or dismissal callback. In every other case the activity starts at once.
                    if (position==0){
                        if (ConnectivityChangeReceiver.isConnected()){
                            if(AdsConfig.mFBInterstitialAd.isAdLoaded()){

                        AdsConfig.setFBInterstitial(new InterstitialAdListener() {
                            @Override
                            public void onError(Ad ad, AdError error) {

                                startActivity(new Intent(getActivity(),DailyRewardActivity.class));

                            }
                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                startActivity(new Intent(getActivity(),DailyRewardActivity.class));
                            }
                        });}
                            else {
                                startActivity(new Intent(getActivity(),DailyRewardActivity.class));
                            }
                            }
                        else
                        {
                            startActivity(new Intent(getActivity(),DailyRewardActivity.class));
                        }
                    }
                    // Row 1: when online, opening ReferralCodeActivity waits until an
                    // AUTOMATIC-mode StartApp ad is hidden or reported as not displayed. When
                    // offline, it opens directly.
                    if (position==1){

                        if (ConnectivityChangeReceiver.isConnected()){
                        AdsConfig.setStartAppInterstitialAds(getActivity(), StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                            @Override
                            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                startActivity(new Intent(getActivity(),ReferralCodeActivity.class));
                            }

                            @Override
                            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                            }

                            @Override
                            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                            }

                            @Override
                            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                startActivity(new Intent(getActivity(),ReferralCodeActivity.class));
                            }
                        });
                        }else
                        {
                            startActivity(new Intent(getActivity(),ReferralCodeActivity.class));
                        }
                    }
                    // Row 2: the list gives way to the container, and the replace goes on the back
                    // stack so a back press can reverse it.
                    if (position==2){
                        recycler_task.setVisibility(View.GONE);
                        linear_layout1.setVisibility(View.VISIBLE);

                        SpinToWinFragment fragment = new SpinToWinFragment();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.linear_layout1, fragment);
                        transaction.addToBackStack(null);
                        transaction.commit();


                    }
                    // Row 3: the click sound is best-effort. Any failure creating or starting the
                    // player is printed, and the store page still opens. The player releases
                    // itself when playback completes.
                    if (position==3){
                        try {
                            MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.click);
                            mp.setOnCompletionListener(MediaPlayer::release);
                            mp.start();

                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.selsatro.cashrewards.freegiftwallet.bvm5"));
                        startActivity(browserIntent);
                    }
                    // Row 4 follows the row 1 pattern, using a FULLPAGE ad and opening
                    // ScratchCardActivity.
                    if (position==4) {
                            if (ConnectivityChangeReceiver.isConnected()){
                        AdsConfig.setStartAppInterstitialAds(getActivity(), StartAppAd.AdMode.FULLPAGE, new AdDisplayListener() {
                            @Override
                            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                startActivity(new Intent(getActivity(),ScratchCardActivity.class));
                            }
                            @Override
                            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                            }
                            @Override
                            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                            }

                            @Override
                            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                startActivity(new Intent(getActivity(),ScratchCardActivity.class));
                            }
                        });}
                            else {
                                startActivity(new Intent(getActivity(),ScratchCardActivity.class));
                            }
                    }
                    if (position==5){
                        try {
                            MediaPlayer mp = MediaPlayer.create(getContext(), R.raw.click);
                            mp.setOnCompletionListener(MediaPlayer::release);
                            mp.start();

                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }

                        // The share intent is restricted to the Instagram package, so it is sent
                        // only after the package lookup finds that app. Otherwise a warning is
                        // shown.
                        if(appInstalledOrNot("com.instagram.android")) {

                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);
                            share.putExtra(Intent.EXTRA_TEXT, " " + getResources().getString(R.string.app_name) + "\n \nEnter this invitation Code 'Rgf3ERw34' in Referral code and earn 400 Bonus Coins.\n Get it here:- \n\nhttps://play.google.com/store/apps/details?id=com.selsatro.cashrewards.freegiftwallet.bvm5");
                            share.setType("text/plain");
                            share.setPackage("com.instagram.android");
                            startActivity(share);
                        }
                        else{
                            try {
                                // The icon variant of the warning is tried first; if it throws,
                                // the plain variant is shown instead.
                                Toasty.warning(getContext(), "Instagram not installed !", Toast.LENGTH_SHORT, true).show();
                            }
                            catch(Exception ex)
                            {
                                Toasty.warning(getContext(), "Instagram not installed !", Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                    // Row 6 shows no ad; the reward checks are in facebookshareclick.
                    if (position==6){
                        facebookshareclick();
                    }
                    // Row 7 exists only when the web row was added, and it opens whatever address
                    // AdsConfig.weburl holds.
                    if (position==7){
                        Uri uri=Uri.parse(AdsConfig.weburl);
                        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 8 with the web row and 7 without, matching the rows one pass of onCreateView
            // builds, so each position indexes an existing list entry.
            if (AdsConfig.webstatuscode.equals("1")){
                return 8;}
            return 7;
        }
        public class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.iv_icon)
            ImageView iv_icon ;
            @BindView(R.id.tv_name)
            TextView tv_name ;
            @BindView(R.id.subtv_name)
            TextView subtv_name ;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the three @BindView fields through the generated binding class, which
                // throws if a view is missing.
                ButterKnife.bind(this,itemView);
            }
        }
        /**
         * Returns true when getPackageInfo finds the given package name. A NameNotFoundException
         * means the package is not installed and becomes false.
         */
        private boolean appInstalledOrNot(String uri) {
            PackageManager pm = getActivity().getPackageManager();
            boolean app_installed;
            try {
                pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
                app_installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                app_installed = false;
            }
            return app_installed;
        }
    }
    /**
     * Handles the Facebook row. After the click sound, it shows the share dialog only when the
     * Facebook app is installed and the fbcoin flag is still false; otherwise it shows one of two
     * warnings. Any exception in these checks is printed, and the tap does nothing more.
     */
    public void facebookshareclick(){
        try {
            MediaPlayer mp = MediaPlayer.create(getContext(), R.raw.click);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();

        }
        catch (Exception e){
            e.printStackTrace();
        }
        try{
        boolean installed = appInstalledOrNot();

        // The flag defaults to false, so a user who has never shared is eligible; showFBDialog
        // sets it once the coins are paid.
        boolean collected = preferences.getBoolean("fbcoin", false);

        if(!collected)
        {

        if(installed){

            showFBDialog();

        }else
        {
            try {
                Toasty.warning(getContext(), "Facebook not installed !", Toast.LENGTH_SHORT, true).show();
            }
            catch(Exception ex)
            {
                Toasty.warning(getContext(), "Facebook not installed !", Toast.LENGTH_SHORT).show();

            }
        }
        }
        else
        {
            try {
                Toasty.warning(getContext(), "Coins Already Collected!", Toast.LENGTH_SHORT, true).show();
            }
            catch(Exception ex)
            {
                Toasty.warning(getContext(), "Coins Already Collected!", Toast.LENGTH_SHORT).show();

            }
        }
        }catch (Exception c){
            c.printStackTrace();
        }
    }
    /**
     * Fragment-level check fixed to the Facebook package name. A missing package is printed and
     * reported as false.
     */
    private boolean appInstalledOrNot() {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            app_installed = false;
        }
        return app_installed;
    }
    /**
     * Builds a full-screen dialog that neither the back key nor an outside tap can dismiss, so the
     * share card is the only way this code closes it.
     */
    private void showFBDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.creativeDialogTheme);

        dialog.setContentView(R.layout.fb_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        dialog.setCancelable(false);
        CardView cardshare=dialog.findViewById(R.id.cardshare);

        cardshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Sends the invitation text straight to the Facebook app. The coin update runs
                // after startActivity, so if the launch throws, the balance and the flag stay
                // unchanged.
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, " "+ getResources().getString(R.string.app_name)+"\n \nEnter this invitation Code 'Rgf3ERw34' in Referral code and earn 400 Bonus Coins.\n Get it here:- \n\nhttps://play.google.com/store/apps/details?id=com.selsatro.cashrewards.freegiftwallet.bvm5");
                share.setType("text/plain");
                share.setPackage("com.facebook.katana");
                startActivity(share);
                dialog.dismiss();

                // Adds 750 to 999 coins, because nextInt(250) yields 0 to 249 before 750 is added.
                // For example, a stored 1000 and a roll of 100 give 1850, which the next line
                // shows in MainActivity.tv_coin.
                preferences.putInt("reward_coins",preferences.getInt("reward_coins",0)+new Random().nextInt(250)+750);
                MainActivity.tv_coin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
                // Setting fbcoin last blocks any further reward through the check in
                // facebookshareclick.
                preferences.putBoolean("fbcoin", true);

            }
        });
        dialog.show();

    }
}
