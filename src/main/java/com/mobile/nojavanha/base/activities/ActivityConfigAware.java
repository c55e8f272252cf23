/*
 * Base activity that forces an English locale and manages a right-side navigation drawer whose
 * items and header depend on whether AccountManager.getData() returns data. prepareDrawerMenu
 * builds the drawer on its first call and refills it on later ones. A LoginEvent posted on
 * EventBus triggers a rebuild; registration starts in onStart and ends in onDestroy. Back and up
 * navigation first close an open drawer and only otherwise fall through to the default back
 * behavior. Drawer clicks match item identifiers against DrawerMenu ids and call ActivityHelper
 * navigation.
 */
package com.mobile.nojavanha.base.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.enums.DrawerMenu;
import com.mobile.nojavanha.base.events.LoginEvent;
import com.mobile.nojavanha.base.models.Category;
import com.mobile.nojavanha.base.models.UserData;
import com.mobile.nojavanha.base.views.BaseView;
import com.mobile.nojavanha.contents.account.profile.ProfilePresenter;
import com.mobile.nojavanha.contents.posts.PostsListFragment;
import com.mobile.nojavanha.management.AccountManager;
import com.mobile.nojavanha.management.Utils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

abstract public class ActivityConfigAware extends AppCompatActivity {

	/**
	 * Optional: stays null when the layout has no icon_app view, so prepareDrawerMenu only
	 * attaches the toggle listener when it is present.
	 */
	@Nullable
	@BindView(R.id.icon_app)
	protected ImageView iconApp;
	/**
	 * Null until the first prepareDrawerMenu call; later calls reuse the same Drawer and only
	 * replace its contents, so closeDrawer must tolerate null.
	 */
	private Drawer navigationDrawer;


	/**
	 * Changing app language to English.
	 * Called in `onCreate()`, `onResume()` and `onConfigurationChanged()`.
	 */
	private void setAppLocale() {
		// Sets both the JVM default locale and the application resources' configuration, so
		// formatting and string lookup both use English; a new system configuration can bring back
		// the device locale, hence the repeated calls.
		Locale locale = new Locale( "en" );
		Locale.setDefault( locale );
		Configuration config = new Configuration();
		config.locale = locale;
		getApplicationContext().getResources()
				.updateConfiguration( config, getBaseContext().getResources().getDisplayMetrics() );
	}

	private void setupIconClickListener() {
		// The toggle reads the drawer at click time, so it works even though this listener is
		// attached before the drawer is first built.
		iconApp.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				if(getDrawer().isDrawerOpen())
					getDrawer().closeDrawer();
				else
					getDrawer().openDrawer();

			}
		} );
	}

	/**
	 * Order here is display order. With no account data the list is Home, Categories, Social,
	 * Favorites, Share (5 items); with data, Profile follows Home and a divider plus Exit are
	 * appended, giving 8.
	 */
	private List<IDrawerItem> buildDrawerItems() {
		List<IDrawerItem> drawerList = new ArrayList<>();
		drawerList.add( DrawerMenu.Home.getItem() );
		if(AccountManager.getData() != null)
			drawerList.add( DrawerMenu.Profile.getItem() );
		drawerList.add( DrawerMenu.Categories.getItem() );
		drawerList.add( DrawerMenu.Social.getItem() );
		drawerList.add( DrawerMenu.Favorites.getItem() );

		drawerList.add( DrawerMenu.Share.getItem() );

		if(AccountManager.getData() != null){
			drawerList.add( new DividerDrawerItem() );
			drawerList.add( DrawerMenu.Exit.getItem() );
		}


		return drawerList;
	}


	protected boolean closeDrawer() {
		boolean isClosed = false;
		// Returns true only when a drawer exists and was open, which tells onBack the press was
		// consumed.
		if(navigationDrawer != null && navigationDrawer.isDrawerOpen()) {
			navigationDrawer.closeDrawer();
			isClosed = true;
		}
		return isClosed;
	}


	/**
	 * getter of drawer
	 *
	 * @return : drawer reference
	 */
	public Drawer getDrawer() {
		return navigationDrawer;
	}


	protected void onBack() {
		// A back press with the drawer open just closes it; the activity's default back runs only
		// when nothing was closed.
		if(!closeDrawer())
			super.onBackPressed();
	}

	@Override
	public void onBackPressed() {
		onBack();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged( newConfig );
		setAppLocale();
	}

	@Override
	protected void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
		setAppLocale();
	}

	@Override
	protected void onDestroy() {
		// Unregisters so the bus stops delivering LoginEvent to a destroyed activity.
		EventBus.getDefault().unregister( this );
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onMessageEvent(LoginEvent event) {
		// Rebuilds the drawer on the main thread so its items and header follow the new login
		// state.
		prepareDrawerMenu();

	}

	@Override
	protected void onResume() {
		super.onResume();
		setAppLocale();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The guard prevents a second registration when onStart runs again after onStop.
		if(!EventBus.getDefault().isRegistered( this ))
			EventBus.getDefault().register( this );
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBack();
		// Returning true marks up navigation as handled once onBack has closed the drawer or gone
		// back.
		return true;
	}

	public void prepareDrawerMenu() {
		if(iconApp != null)
			setupIconClickListener();
		// A builder is made on every call but only built the first time; later calls clear the
		// existing drawer instead.
		DrawerBuilder builder = new DrawerBuilder().withActivity( this )
				.withDrawerGravity( Gravity.RIGHT );
		List<IDrawerItem> drawerList = buildDrawerItems();
		if(navigationDrawer == null)
			navigationDrawer = builder.withHeaderDivider( false )
					.withFooterDivider( false )
					.build();
		else {

			// Clearing items and header first keeps repeated calls from stacking duplicates.
			navigationDrawer.removeAllItems();
			navigationDrawer.removeHeader();

		}
		// Account data present: full menu with Profile and Exit, and a header filled with the
		// user's name and phone.
		if(AccountManager.getData() != null){
			navigationDrawer.addItems( drawerList.toArray(new IDrawerItem[drawerList.size()]) );
			navigationDrawer.setOnDrawerItemClickListener( new Drawer.OnDrawerItemClickListener() {
				@Override
				public boolean onItemClick(final View view, final int position, final IDrawerItem drawerItem) {
					if(drawerItem.getIdentifier() == DrawerMenu.Home.getId())
						ActivityHelper.openHome(ActivityConfigAware.this);
					else if(drawerItem.getIdentifier() == DrawerMenu.Categories.getId())
						ActivityHelper.openCategories(ActivityConfigAware.this, null);
					else if(drawerItem.getIdentifier() == DrawerMenu.Profile.getId())
						ActivityHelper.openProfile(ActivityConfigAware.this);
					else if(drawerItem.getIdentifier() == DrawerMenu.Share.getId())
						Utils.shareApp(ActivityConfigAware.this);
					else if(drawerItem.getIdentifier() == DrawerMenu.Exit.getId()){
						// Exit clears the stored account data before opening home.
						AccountManager.removeData();
						ActivityHelper.openHome(ActivityConfigAware.this);
					}else if(drawerItem.getIdentifier() == DrawerMenu.Social.getId()){
						// Social opens the posts list for a fixed Category built from the menu
						// title and constant ids.
						ActivityHelper.openPosts(ActivityConfigAware.this,new Category(getString(R.string.menu_social),17508L,0L), PostsListFragment.PostsType.SOCIAL,null);
					}else if(drawerItem.getIdentifier() == DrawerMenu.Favorites.getId())
						ActivityHelper.openFavoritesPosts(ActivityConfigAware.this);


					return true;
				}
			} );

			navigationDrawer.resetDrawerContent();

			final View headerView = getLayoutInflater().inflate(R.layout.layout_navigation_drawer_header_logined,
					null,
					false);
			navigationDrawer.setHeader(headerView,
					false);

			// Only setData and its helper act; the loading, error and retry callbacks are left
			// empty.
			BaseView<UserData> baseView = new BaseView<UserData>() {
				@Override
				public void setData(final UserData data) {
					// A null value leaves the header text as inflated.
					showUserData( data );
				}

				@Override
				public void showLoading(final boolean loading) {

				}

				@Override
				public void showErrorMessage(final String message) {

				}

				@Override
				public void showRetry(final String message) {

				}

				public void showUserData(UserData userInfo) {
					if(userInfo != null){
						TextView name = (TextView) headerView.findViewById( R.id.name );
						name.setText( userInfo.getFullName() );
						TextView phone = (TextView) headerView.findViewById( R.id.phone );
						phone.setText( userInfo.getPhone() );
					}
				}


			};
			// The presenter receives this view and is started; results reach the header through
			// setData.
			new ProfilePresenter( baseView ).start();
		}else {
			navigationDrawer.addItems( drawerList.toArray(new IDrawerItem[drawerList.size()]) );
			navigationDrawer.setOnDrawerItemClickListener( new Drawer.OnDrawerItemClickListener() {
				@Override
				public boolean onItemClick(final View view, final int position, final IDrawerItem drawerItem) {
					if(drawerItem.getIdentifier() == DrawerMenu.Home.getId())
						ActivityHelper.openHome(ActivityConfigAware.this);
					else if(drawerItem.getIdentifier() == DrawerMenu.Categories.getId())
						ActivityHelper.openCategories(ActivityConfigAware.this, null);
					else if(drawerItem.getIdentifier() == DrawerMenu.Social.getId())
						ActivityHelper.openPosts(ActivityConfigAware.this,new Category(getString(R.string.menu_social), 17508L,0L), PostsListFragment.PostsType.SOCIAL,null);
					else if(drawerItem.getIdentifier() == DrawerMenu.Favorites.getId())
						ActivityHelper.openFavoritesPosts(ActivityConfigAware.this);
					else if(drawerItem.getIdentifier() == DrawerMenu.Share.getId())
						Utils.shareApp(ActivityConfigAware.this);

					// In this branch every click, including Share, closes the drawer after
					// dispatching.
					navigationDrawer.closeDrawer();
					return true;
				}
			} );

			navigationDrawer.resetDrawerContent();

			final View headerView = getLayoutInflater().inflate(R.layout.layout_navigation_drawer_header_non_login, null, false);
			navigationDrawer.setHeader(headerView, false);

			// The logged-out header offers only a login button that opens the login screen.
			headerView.findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ActivityHelper.openLogin(ActivityConfigAware.this);
				}
			});
		}

		// Clears selection on every item so no entry shows as highlighted after a rebuild.
		for(IDrawerItem drawerItem : navigationDrawer.getDrawerItems()) {
			drawerItem.withSetSelected( false );
		}
	}
}
