/*
 * Holds one category entry. Capitalised fields match JSON keys under Gson's default naming, while
 * icon, hasLline and isHeader are set through setters.
 */
package com.belledor.dergikapak.service.data;

public class Category {
	private String Id;
	private String Name;
	private String NameUf;
	private String NameFormat;
	/**
	 * Order and Priority default to 0 when absent from the input.
	 */
	private int Order;
	private int Priority;
	/**
	 * Boxed so it can be null when no icon is set.
	 */
	private Integer icon;
	private boolean hasLline;
	private boolean isHeader;

	public Integer getIcon() {
		return icon;
	}

	public void setIcon(Integer icon) {
		this.icon = icon;
	}

	public boolean hasLline() {
		return hasLline;
	}

	public void setHasLline(boolean hasLline) {
		this.hasLline = hasLline;
	}

	public boolean isHeader() {
		return isHeader;
	}

	public void setIsHeader(boolean isHeader) {
		this.isHeader = isHeader;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getNameUf() {
		return NameUf;
	}

	public void setNameUf(String nameUf) {
		NameUf = nameUf;
	}

	public int getOrder() {
		return Order;
	}

	public void setOrder(int order) {
		Order = order;
	}

	public int getPriority() {
		return Priority;
	}

	public void setPriority(int priority) {
		Priority = priority;
	}

	public String getNameFormat() {
		return NameFormat;
	}

	public void setNameFormat(String nameFormat) {
		NameFormat = nameFormat;
	}
}
