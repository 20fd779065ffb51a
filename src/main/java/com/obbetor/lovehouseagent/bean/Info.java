package com.obbetor.lovehouseagent.bean;

/**
 * 资讯条目: HomePageActivity only declares a list of these and never fills it.
 */
public class Info {
}
