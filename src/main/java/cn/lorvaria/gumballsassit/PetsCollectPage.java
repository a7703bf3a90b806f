package cn.lorvaria.gumballsassit;

/**
 * 图鉴收集：RoleListPage 的文章九宫格，专辑 id 由 "sid" 传入。
 */
public class PetsCollectPage extends RoleListPage {
}
