/*
 * Defines the fixed navigation drawer entries as static DrawerMenu instances, each with a numeric
 * id, title and icon resource, and one drawer item built when the class initializes. The item's
 * identifier equals the id, which is how click listeners match a clicked item back to an entry.
 * Because each entry keeps a single item object, every drawer rebuild adds these same instances
 * again.
 */
package com.mobile.nojavanha.base.enums;

import com.mikepenz.materialdrawer.model.AbstractBadgeableDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mobile.nojavanha.R;

public class DrawerMenu {
	private int id;
	private int titleRes;
	private int iconRes;
	private AbstractBadgeableDrawerItem item;

	/**
	 * Ids 0 to 6 must stay distinct, since click dispatch compares identifiers only.
	 */
	public static DrawerMenu Home = new DrawerMenu( 0,
			R.string.menu_home,
			R.drawable.ic_home_black_24dp,
			Type.PRIMARY );
	public static DrawerMenu Profile = new DrawerMenu( 1,
			R.string.menu_profile,
			R.drawable.ic_man,
			Type.PRIMARY );


	public static DrawerMenu Exit = new DrawerMenu( 2,
			R.string.menu_exit,
			R.drawable.ic_exit,
			Type.PRIMARY );


	public static DrawerMenu Share = new DrawerMenu( 3,
			R.string.menu_share_app,
			R.drawable.ic_share_grey_24dp,
			Type.PRIMARY );


	public static DrawerMenu Social = new DrawerMenu( 4,
			R.string.menu_social,
			R.drawable.ic_social_black_24dp,
			Type.PRIMARY );

	public static DrawerMenu Favorites = new DrawerMenu( 5,
			R.string.menu_favorites,
			R.drawable.ic_whatshot_black_24dp,
			Type.PRIMARY );

	public static DrawerMenu Categories = new DrawerMenu( 6,
			R.string.menu_categories,
			R.drawable.ic_categories_black_24dp,
			Type.PRIMARY );


	public DrawerMenu(int id, int titleRes, int iconRes, Type type) {
		this.id = id;
		this.titleRes = titleRes;
		this.iconRes = iconRes;
		// Type picks the item class; both branches give the item the same id, title and icon.
		switch(type) {
			case PRIMARY:
				item = new PrimaryDrawerItem().withIdentifier( id ).withName( titleRes ).withIcon( iconRes );
				break;
			case SECONDARY:
				item = new SecondaryDrawerItem().withIdentifier( id ).withName( titleRes ).withIcon( iconRes );
				break;
		}
	}

	public int getIconRes() {
		return iconRes;
	}

	public int getId() {
		return id;
	}

	public AbstractBadgeableDrawerItem getItem() {
		return item;
	}

	public int getTitleRes() {
		return titleRes;
	}

	public enum Type{
		PRIMARY,
		SECONDARY
	}
}
