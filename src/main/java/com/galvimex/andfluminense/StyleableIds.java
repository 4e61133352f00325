/*
 * Holds fixed tables of int constants, one public static array per name, written as plain literals
 * and filled when the class initializes. Within each array the values rise in strictly ascending
 * order with no repeats, but many values recur across different arrays. The fields are final while
 * the arrays themselves are not read-only, so writing any element through any reference changes it
 * for every reader.
 */
package com.galvimex.andfluminense;

public final class StyleableIds {

  /**
   * ActionBar holds 27 values: two, then the unbroken run 2130771982 to 2130772005 (24 values),
   * then 2130772263, which Theme also contains at index 48.
   */
  public final static int[] ActionBar = new int[]{2130771972, 2130771976,
      2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987,
      2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993,
      2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999,
      2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005,
      2130772263};
  /**
   * Its lone value 16842931 is also the first entry of CoordinatorLayout_LayoutParams and of
   * LinearLayoutCompat_Layout.
   */
  public final static int[] ActionBarLayout = new int[]{16842931};
  public final static int[] ActionMenuItemView = new int[]{16843071};
  /**
   * Empty array of length 0, so any index into it, even 0, throws ArrayIndexOutOfBoundsException;
   * a loop over it does nothing.
   */
  public final static int[] ActionMenuView = new int[]{};
  /**
   * Six values, and each one except the last, 2130772006, also appears in ActionBar.
   */
  public final static int[] ActionMode = new int[]{2130771972, 2130771985,
      2130771986, 2130771990, 2130771992, 2130772006};
  public final static int[] ActivityChooserView = new int[]{2130772007,
      2130772008};
  public final static int[] AdsAttrs = new int[]{2130772009, 2130772010,
      2130772011};
  public final static int[] AlertDialog = new int[]{16842994, 2130772012,
      2130772013, 2130772014, 2130772015, 2130772016};
  public final static int[] AppBarLayout = new int[]{16842964, 2130772004,
      2130772017};
  public final static int[] AppBarLayout_LayoutParams = new int[]{2130772018,
      2130772019};
  /**
   * The second value, 2130772020, reappears as the last entry of TextAppearance.
   */
  public final static int[] AppCompatTextView = new int[]{16842804, 2130772020};
  public final static int[] AppCompatImageView = new int[]{2130772021,
      2130772022};
  public final static int[] AppCompatSeekBar = new int[]{2130772023};
  public final static int[] ButtonBarLayout = new int[]{2130772024};
  public final static int[] AppCompatTextHelper = new int[]{2130772025};
  public final static int[] AppCompatEditText = new int[]{2130772026,
      2130772027};
  /**
   * Nine values. 16842964, 2130771968 and 2130771975 also appear in ViewPagerAttrs, in the same
   * relative order.
   */
  public final static int[] CollapsingAppBarLayoutAttrs = new int[]{16842948, 16842964, 2130771968, 2130771975, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032};
  public final static int[] CollapsingAppBarLayout_LayoutParams = new int[]{2130772033, 2130772034};
  public final static int[] CollapsingToolbarLayout = new int[]{2130771976,
      2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040,
      2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046,
      2130772047};
  /**
   * The last three values, 2130772375 to 2130772377, also appear in WebViewAttrs at indexes 1 to
   * 3.
   */
  public final static int[] FontFamily = new int[]{2130772048, 2130772049,
      2130772050, 2130772051, 2130772375, 2130772376, 2130772377};
  public final static int[] CompoundButton = new int[]{16843015, 2130772052,
      2130772053};
  public final static int[] CoordinatorLayout = new int[]{2130772054,
      2130772055};
  public final static int[] CoordinatorLayout_LayoutParams = new int[]{
      16842931, 2130772056, 2130772057, 2130772058, 2130772059};
  public final static int[] FontFamilyFont = new int[]{2130772060};
  public final static int[] DrawerArrowToggle = new int[]{2130772061,
      2130772062, 2130772063, 2130772064, 2130772065, 2130772066, 2130772067,
      2130772068};
  public final static int[] IncludeAttrs = new int[]{2130772069};
  public final static int[] LinearProgressAttrs = new int[]{2130772070};
  public final static int[] MenuItemCompat = new int[]{2130772071};
  public final static int[] ProgressBarAttrs = new int[]{2130772072, 2130772073, 2130772074, 2130772075, 2130772076, 2130772077, 2130772078, 2130772079};
  /**
   * Ends with 2130772364 and 2130772365, which are also the last two entries of
   * ViewBackgroundHelper. Its first value, 2130772004, is shared with AppBarLayout, NavigationView
   * and SnackbarLayout.
   */
  public final static int[] FloatingActionButton = new int[]{2130772004,
      2130772080, 2130772081, 2130772082, 2130772083, 2130772364, 2130772365};
  public final static int[] ForegroundLinearLayout = new int[]{16843017,
      16843264, 2130772084};
  public final static int[] SearchViewCompat = new int[]{2130772085};
  public final static int[] SwitchPreferenceAttrs = new int[]{2130772086,
      2130772087, 2130772088};
  public final static int[] TabItemAttrs = new int[]{2130772089, 2130772090,
      2130772091, 2130772092, 2130772093, 2130772094, 2130772095, 2130772096};
  public final static int[] TextInputEditTextAttrs = new int[]{2130772097};
  public final static int[] ToolbarCompat = new int[]{2130772098};
  public final static int[] ViewPagerAttrs = new int[]{16842964, 2130771968,
      2130771974, 2130771975, 2130771981, 2130772099, 2130772100};
  public final static int[] ViewStubAttrs = new int[]{2130772101, 2130772102,
      2130772103};
  public final static int[] LinearLayoutCompat = new int[]{16842927, 16842948,
      16843046, 16843047, 16843048, 2130771989, 2130772104, 2130772105,
      2130772106};
  public final static int[] LinearLayoutCompat_Layout = new int[]{16842931,
      16842996, 16842997, 16843137};
  public final static int[] ListPopupWindow = new int[]{16843436, 16843437};
  public final static int[] LoadingImageView = new int[]{2130772107,
      2130772108, 2130772109};
  /**
   * Seventeen consecutive values from 2130772110 to 2130772126, so index i holds 2130772110 + i;
   * for example, index 16 is 2130772126.
   */
  public final static int[] MapAttrs = new int[]{2130772110, 2130772111,
      2130772112, 2130772113, 2130772114, 2130772115, 2130772116, 2130772117,
      2130772118, 2130772119, 2130772120, 2130772121, 2130772122, 2130772123,
      2130772124, 2130772125, 2130772126};
  /**
   * Five of these six values also appear in MenuItem; only 16843232 does not.
   */
  public final static int[] MenuGroup = new int[]{16842766, 16842960,
      16843156, 16843230, 16843231, 16843232};
  /**
   * Seventeen values: thirteen smaller ones first, then the four consecutive values 2130772127 to
   * 2130772130 at indexes 13 to 16.
   */
  public final static int[] MenuItem = new int[]{16842754, 16842766, 16842960,
      16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235,
      16843236, 16843237, 16843375, 2130772127, 2130772128, 2130772129,
      2130772130};
  public final static int[] MenuView = new int[]{16842926, 16843052, 16843053,
      16843054, 16843055, 16843056, 16843057, 2130772131};
  public final static int[] NavigationView = new int[]{16842964, 16842973,
      16843039, 2130772004, 2130772132, 2130772133, 2130772134, 2130772135,
      2130772136, 2130772137};
  public final static int[] PopupWindow = new int[]{16843126, 2130772138};
  public final static int[] PopupWindowBackgroundState = new int[]{2130772139};
  public final static int[] SplitPairAttrs = new int[]{2130772140, 2130772141};
  public final static int[] RecyclerView = new int[]{16842948, 2130772142,
      2130772143, 2130772144, 2130772145};
  public final static int[] ListMenuAttrs = new int[]{2130772146, 2130772147,
      2130772148};
  public final static int[] ScrimInsetsFrameLayout = new int[]{2130772149};
  public final static int[] ScrollingViewBehavior_Params = new int[]{2130772150};
  /**
   * Seventeen values: four smaller ones, then the thirteen consecutive values 2130772151 to
   * 2130772163. 16842970 is shared with View, and 16843039 is shared with NavigationView and
   * SnackbarLayout.
   */
  public final static int[] SearchView = new int[]{16842970, 16843039,
      16843296, 16843364, 2130772151, 2130772152, 2130772153, 2130772154,
      2130772155, 2130772156, 2130772157, 2130772158, 2130772159, 2130772160,
      2130772161, 2130772162, 2130772163};
  public final static int[] SignInButton = new int[]{2130772164, 2130772165,
      2130772166};
  /**
   * Fourteen consecutive values from 2130772167 to 2130772180, so the last index, 13, holds
   * 2130772180.
   */
  public final static int[] SplitPairFilterAttrs = new int[]{2130772167,
      2130772168, 2130772169, 2130772170, 2130772171, 2130772172, 2130772173,
      2130772174, 2130772175, 2130772176, 2130772177, 2130772178, 2130772179,
      2130772180};
  public final static int[] SnackbarLayout = new int[]{16843039, 2130772004,
      2130772181};
  public final static int[] Spinner = new int[]{16843126, 16843131, 16843362,
      2130772005};
  public final static int[] ButtonAttrs = new int[]{2130772182, 2130772183,
      2130772184, 2130772185};
  public final static int[] SwitchCompat = new int[]{16843044, 16843045,
      16843074, 2130772186, 2130772187, 2130772188, 2130772189, 2130772190,
      2130772191, 2130772192};
  /**
   * Sixteen consecutive values from 2130772193 to 2130772208, so index i holds 2130772193 + i; for
   * example, index 5 is 2130772198.
   */
  public final static int[] TabLayout = new int[]{2130772193, 2130772194,
      2130772195, 2130772196, 2130772197, 2130772198, 2130772199, 2130772200,
      2130772201, 2130772202, 2130772203, 2130772204, 2130772205, 2130772206,
      2130772207, 2130772208};
  public final static int[] TextAppearance = new int[]{16842901, 16842902,
      16842903, 16842904, 16843105, 16843106, 16843107, 16843108, 2130772020};
  public final static int[] TextInputLayout = new int[]{16842906, 16843088,
      2130772209, 2130772210, 2130772211, 2130772212, 2130772213, 2130772214,
      2130772215, 2130772216};
  /**
   * Theme holds 110 values: 16842839 and 16842926, then every integer from 2130772217 to
   * 2130772324 inclusive. For i of 2 or more, index i holds 2130772217 + (i - 2), so index 48
   * holds 2130772263.
   */
  public final static int[] Theme = new int[]{16842839, 16842926, 2130772217,
      2130772218, 2130772219, 2130772220, 2130772221, 2130772222, 2130772223,
      2130772224, 2130772225, 2130772226, 2130772227, 2130772228, 2130772229,
      2130772230, 2130772231, 2130772232, 2130772233, 2130772234, 2130772235,
      2130772236, 2130772237, 2130772238, 2130772239, 2130772240, 2130772241,
      2130772242, 2130772243, 2130772244, 2130772245, 2130772246, 2130772247,
      2130772248, 2130772249, 2130772250, 2130772251, 2130772252, 2130772253,
      2130772254, 2130772255, 2130772256, 2130772257, 2130772258, 2130772259,
      2130772260, 2130772261, 2130772262, 2130772263, 2130772264, 2130772265,
      2130772266, 2130772267, 2130772268, 2130772269, 2130772270, 2130772271,
      2130772272, 2130772273, 2130772274, 2130772275, 2130772276, 2130772277,
      2130772278, 2130772279, 2130772280, 2130772281, 2130772282, 2130772283,
      2130772284, 2130772285, 2130772286, 2130772287, 2130772288, 2130772289,
      2130772290, 2130772291, 2130772292, 2130772293, 2130772294, 2130772295,
      2130772296, 2130772297, 2130772298, 2130772299, 2130772300, 2130772301,
      2130772302, 2130772303, 2130772304, 2130772305, 2130772306, 2130772307,
      2130772308, 2130772309, 2130772310, 2130772311, 2130772312, 2130772313,
      2130772314, 2130772315, 2130772316, 2130772317, 2130772318, 2130772319,
      2130772320, 2130772321, 2130772322, 2130772323, 2130772324};
  /**
   * Fifteen values. The first two, 16842901 and 16842904, are also TextAppearance's entries at
   * indexes 0 and 3.
   */
  public final static int[] TextViewAttrs = new int[]{16842901, 16842904,
      16842964, 2130771974, 2130772325, 2130772326, 2130772327, 2130772328,
      2130772329, 2130772330, 2130772331, 2130772332, 2130772333, 2130772334,
      2130772335};
  public final static int[] PreferenceAttrs = new int[]{2130772336, 2130772337, 2130772338, 2130772339};
  /**
   * Toolbar has 25 values: two smaller ones, eight that ActionBar also contains (2130771976
   * through 2130772005 as listed), then the run 2130772340 to 2130772354.
   */
  public final static int[] Toolbar = new int[]{16842927, 16843072,
      2130771976, 2130771984, 2130771988, 2130772000, 2130772001, 2130772002,
      2130772003, 2130772005, 2130772340, 2130772341, 2130772342, 2130772343,
      2130772344, 2130772345, 2130772346, 2130772347, 2130772348, 2130772349,
      2130772350, 2130772351, 2130772352, 2130772353, 2130772354};
  public final static int[] ScrollViewAttrs = new int[]{2130772355};
  public final static int[] SpinnerCompat = new int[]{2130772356};
  public final static int[] ToolbarTitleAttrs = new int[]{16842964, 2130771974,
      2130772357, 2130772358, 2130772359};
  public final static int[] ViewBackgroundCompat = new int[]{2130772360};
  public final static int[] View = new int[]{16842752, 16842970, 2130772361,
      2130772362, 2130772363};
  public final static int[] ViewBackgroundHelper = new int[]{16842964,
      2130772364, 2130772365};
  public final static int[] ViewStubCompatAttrs = new int[]{2130772366,
      2130772367, 2130772368, 2130772369, 2130772370, 2130772371};
  /**
   * Its middle value, 16842994, is also the first entry of AlertDialog.
   */
  public final static int[] ViewStubCompat = new int[]{16842960, 16842994,
      16842995};
  public final static int[] GradientAttrs = new int[]{2130772372, 2130772373};
  /**
   * Five consecutive values from 2130772374 to 2130772378, so index i holds 2130772374 + i.
   */
  public final static int[] WebViewAttrs = new int[]{2130772374, 2130772375, 2130772376, 2130772377, 2130772378};
}
