/*
 * Path strings that identify app pages, grouped by leading segment: launch and home screens, door
 * functions, news items (complaints and repairs) and work items (barriers, visitors and notices).
 * Detail, add, open, close, handled and result pages extend a parent page's path by one more
 * segment.
 */
package com.peldavik.social_admin.utils;

public interface RoutePage {

    String PAGE_LOGIN = "/launch/login";
    String PAGE_HOME = "/home/home";
    String PAGE_SPLASH = "/launch/splash";
    String PAGE_DISTRIBUTE = "/new/repair/distribute";
    String PAGE_OPEN_DOOR = "/door/openDoor";
    String SET_FACE_INFO = "/door/setFaceInfo";

    String PAGE_COMPLAINT = "/news/complaint";
    String PAGE_COMPLAINT_DETAIL = "/news/complaint/detail";
    String PAGE_COMPLAINT_DETAIL_HANDLED = "/news/complaint/detail/handled";
    String PAGE_COMPLAINT_DETAIL_RESULT = "/news/complaint/detail/result";
    String PAGE_REPAIR = "/news/repair";
    String PAGE_REPAIR_DETAIL = "/news/repair/detail";

    String PAGE_BARRIER = "/work/barrier";
    String PAGE_BARRIER_OPEN = "/work/barrier/open";
    String PAGE_BARRIER_CLOSE = "/work/barrier/close";
    String PAGE_VISITOR = "/work/visitor";
    String PAGE_NOTICE = "/work/notice";
    String PAGE_NOTICE_DETAIL = "/work/notice/detail";
    String PAGE_NOTICE_ADD = "/work/notice/add";


}
