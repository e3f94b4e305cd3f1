package com.peltaria.game.actionsachun2.purchase;

/**
 * One shop item (ids 1..47: characters, skins, play items, tickets, cookies). The name, explain
 * and limit are copied in from the stock row that grants the item.
 */
public class RscShopItemData {
	private int id;
	private String name;
	private String explain;
	private int limit;

	public RscShopItemData(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}
}
