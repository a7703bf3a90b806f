package cn.lorvaria.gumballsassit;

/**
 * 综合视频：RoleListPage 的文章九宫格，专辑 id 由 "sid" 传入。
 */
public class VideoListPage extends RoleListPage {
}
