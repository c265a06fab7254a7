package com.mivonor.utils;

public final class R {
    public static final class attr {
        public static final int calendarViewStyle=0x7f010000;
        public static final int cv_dateTextAppearance=0x7f0100ed;
        public static final int cv_dividerHorizontal=0x7f0100ee;
        public static final int cv_firstDayOfWeek=0x7f0100e1;
        public static final int cv_focusedMonthDateColor=0x7f0100e7;
        public static final int cv_maxDate=0x7f0100e4;
        public static final int cv_minDate=0x7f0100e3;
        public static final int cv_selectedDateVerticalBar=0x7f0100eb;
        public static final int cv_selectedWeekBackgroundColor=0x7f0100e6;
        public static final int cv_showWeekNumber=0x7f0100e2;
        public static final int cv_shownWeekCount=0x7f0100e5;
        public static final int cv_unfocusedMonthDateColor=0x7f0100e8;
        public static final int cv_weekNumberColor=0x7f0100e9;
        public static final int cv_weekSeparatorLineColor=0x7f0100ea;
        public static final int cv_weekDayTextAppearance=0x7f0100ec;
        public static final int datePickerStyle=0x7f010002;
        public static final int dp_calendarViewShown=0x7f01010e;
        public static final int dp_endYear=0x7f01010c;
        public static final int dp_internalLayout=0x7f010111;
        public static final int dp_maxDate=0x7f010110;
        public static final int dp_minDate=0x7f01010f;
        public static final int dp_spinnersShown=0x7f01010d;
        public static final int dp_startYear=0x7f01010b;
        public static final int internalLayout=0x7f010141;
        public static final int internalMaxHeight=0x7f01013e;
        public static final int internalMaxWidth=0x7f010140;
        public static final int internalMinHeight=0x7f01013d;
        public static final int internalMinWidth=0x7f01013f;
        public static final int numberPickerStyle=0x7f01003d;
        public static final int selectionDivider=0x7f01013a;
        public static final int selectionDividerHeight=0x7f01013b;
        public static final int selectionDividersDistance=0x7f01013c;
        public static final int solidColor=0x7f010139;
        public static final int virtualButtonPressedDrawable=0x7f010142;
    }
    public static final class color {
        public static final int apptheme_color=0x7f0d0007;
        public static final int default_text=0x7f0d001c;
        public static final int transparent=0x7f0d0052;
    }
    public static final class drawable {
        public static final int day_picker_week_view_dayline_holo=0x7f0200ca;
        public static final int ic_launcher=0x7f0200fd;
        public static final int item_background_holo_dark=0x7f020170;
        public static final int item_background_holo_light=0x7f020171;
        public static final int list_divider_holo_dark=0x7f020172;
        public static final int list_divider_holo_light=0x7f020173;
        public static final int list_focused_holo=0x7f020174;
        public static final int list_longpressed_holo=0x7f020175;
        public static final int list_pressed_holo_dark=0x7f020176;
        public static final int list_pressed_holo_light=0x7f020177;
        public static final int list_selector_background_transition_holo_dark=0x7f020178;
        public static final int list_selector_background_transition_holo_light=0x7f020179;
        public static final int list_selector_disabled_holo_dark=0x7f02017a;
        public static final int list_selector_disabled_holo_light=0x7f02017b;
        public static final int np_numberpicker_selection_divider=0x7f02019c;
    }
    public static final class id {
        public static final int action=0x7f0e00e5;
        public static final int button_cancel=0x7f0e00e8;
        public static final int button_ok=0x7f0e00e9;
        public static final int buttons_content=0x7f0e00e7;
        public static final int calendar_view=0x7f0e0094;
        public static final int cv_day_names=0x7f0e008d;
        public static final int cv_divider=0x7f0e008e;
        public static final int cv_month_name=0x7f0e008c;
        public static final int datePicker=0x7f0e008f;
        public static final int day=0x7f0e0092;
        public static final int dialog_content=0x7f0e00e6;
        public static final int dialog_title=0x7f0e00e4;
        public static final int month=0x7f0e0091;
        public static final int msg=0x7f0e00e3;
        public static final int np__decrement=0x7f0e0006;
        public static final int np__increment=0x7f0e0007;
        public static final int np__numberpicker_input=0x7f0e00e1;
        public static final int pickers=0x7f0e0090;
        public static final int progressBar=0x7f0e00e2;
        public static final int title=0x7f0e005b;
        public static final int year=0x7f0e0093;
    }
    public static final class layout {
        public static final int calendar_view=0x7f03001e;
        public static final int date_picker_dialog=0x7f03001f;
        public static final int date_picker_holo=0x7f030020;
        public static final int number_picker_with_selector_wheel=0x7f030049;
        public static final int progress=0x7f03004a;
        public static final int tooltip=0x7f03004f;
    }
    public static final class string {
        public static final int app_name=0x7f080049;
        public static final int base_error=0x7f08004b;
        public static final int cancel=0x7f08004e;
        public static final int date_picker_decrement_day_button=0x7f080053;
        public static final int date_picker_decrement_month_button=0x7f080054;
        public static final int date_picker_decrement_year_button=0x7f080055;
        public static final int date_picker_dialog_title=0x7f080056;
        public static final int date_picker_increment_day_button=0x7f080057;
        public static final int date_picker_increment_month_button=0x7f080058;
        public static final int date_picker_increment_year_button=0x7f080059;
        public static final int date_time_done=0x7f08005a;
        public static final int date_time_set=0x7f08005b;
        public static final int msg_progress=0x7f08006c;
        public static final int need_confirmation=0x7f08006d;
        public static final int ok=0x7f080070;
        public static final int server_error=0x7f08007e;
        public static final int title_progress=0x7f080082;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a000c;
        public static final int AppTheme=0x7f0a00a8;
        public static final int ButtonAppTheme=0x7f0a00d7;
        public static final int DialogTheme=0x7f0a00d8;
        public static final int DialogTheme_Light=0x7f0a00d9;
        public static final int NPWidget=0x7f0a00db;
        public static final int NPWidget_Holo_Light_NumberPicker=0x7f0a00dc;
        public static final int NPWidget_Holo_NumberPicker=0x7f0a00dd;
        public static final int NPWidget_NumberPicker=0x7f0a00de;
        public static final int TextAppearance_Holo_CalendarViewWeekDayView=0x7f0a011a;
        public static final int TextAppearance_Holo_Light_CalendarViewWeekDayView=0x7f0a011b;
        public static final int TextAppearance_Small_CalendarViewWeekDayView=0x7f0a011f;
        public static final int Theme_Dialog_Alert=0x7f0a0137;
        public static final int Widget=0x7f0a0146;
        public static final int Widget_CalendarView=0x7f0a018f;
        public static final int Widget_DatePicker=0x7f0a0190;
        public static final int Widget_Holo_CalendarView=0x7f0a019a;
        public static final int Widget_Holo_DatePicker=0x7f0a019b;
        public static final int Widget_Holo_Light_CalendarView=0x7f0a019c;
        public static final int Widget_Holo_Light_DatePicker=0x7f0a019d;
    }
    public static final class styleable {
        public static final int[] CalendarView = {
            0x7f0100e1, 0x7f0100e2, 0x7f0100e3, 0x7f0100e4,
            0x7f0100e5, 0x7f0100e6, 0x7f0100e7, 0x7f0100e8,
            0x7f0100e9, 0x7f0100ea, 0x7f0100eb, 0x7f0100ec,
            0x7f0100ed, 0x7f0100ee
        };
        public static final int CalendarView_cv_dateTextAppearance = 12;
        public static final int CalendarView_cv_dividerHorizontal = 13;
        public static final int CalendarView_cv_firstDayOfWeek = 0;
        public static final int CalendarView_cv_focusedMonthDateColor = 6;
        public static final int CalendarView_cv_maxDate = 3;
        public static final int CalendarView_cv_minDate = 2;
        public static final int CalendarView_cv_selectedDateVerticalBar = 10;
        public static final int CalendarView_cv_selectedWeekBackgroundColor = 5;
        public static final int CalendarView_cv_showWeekNumber = 1;
        public static final int CalendarView_cv_shownWeekCount = 4;
        public static final int CalendarView_cv_unfocusedMonthDateColor = 7;
        public static final int CalendarView_cv_weekNumberColor = 8;
        public static final int CalendarView_cv_weekSeparatorLineColor = 9;
        public static final int CalendarView_cv_weekDayTextAppearance = 11;
        public static final int[] DatePicker = {
            0x7f01010b, 0x7f01010c, 0x7f01010d, 0x7f01010e,
            0x7f01010f, 0x7f010110, 0x7f010111
        };
        public static final int DatePicker_dp_calendarViewShown = 3;
        public static final int DatePicker_dp_endYear = 1;
        public static final int DatePicker_dp_internalLayout = 6;
        public static final int DatePicker_dp_maxDate = 5;
        public static final int DatePicker_dp_minDate = 4;
        public static final int DatePicker_dp_spinnersShown = 2;
        public static final int DatePicker_dp_startYear = 0;
        public static final int[] NumberPicker = {
            0x7f010139, 0x7f01013a, 0x7f01013b, 0x7f01013c,
            0x7f01013d, 0x7f01013e, 0x7f01013f, 0x7f010140,
            0x7f010141, 0x7f010142
        };
        public static final int NumberPicker_internalLayout = 8;
        public static final int NumberPicker_internalMaxHeight = 5;
        public static final int NumberPicker_internalMaxWidth = 7;
        public static final int NumberPicker_internalMinHeight = 4;
        public static final int NumberPicker_internalMinWidth = 6;
        public static final int NumberPicker_selectionDivider = 1;
        public static final int NumberPicker_selectionDividerHeight = 2;
        public static final int NumberPicker_selectionDividersDistance = 3;
        public static final int NumberPicker_solidColor = 0;
        public static final int NumberPicker_virtualButtonPressedDrawable = 9;
        public static final int[] TextAppearanceCompatStyleable = {
            0x01010095
        };
        public static final int TextAppearanceCompatStyleable_android_textSize = 0;
    };
}
