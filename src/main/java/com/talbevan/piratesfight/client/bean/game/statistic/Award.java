/*
 * Award record that Simple XML reads and writes as an award element with attributes; its fields
 * also carry numbered serializer members. It holds a level, title, image path, three scope
 * counters, description, optional help text, an AwardsStrategy and an open flag. Every field has a
 * plain getter and setter, and no method derives one field from another.
 */
package com.talbevan.piratesfight.client.bean.game.statistic;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Entity
@Root(name = "award")
public class Award implements Serializable {

	/**
	 * Every attribute except help is marked required, so Simple XML fails to read an award element
	 * that lacks one.
	 */
	@Member(id = 1, type = int.class)
	@Attribute(name = "level", required = true)
	private int level;

	@Member(id = 2, type = String.class)
	@Attribute(name = "title", required = true)
	private String title;

	@Member(id = 3, type = String.class)
	@Attribute(name = "image", required = true)
	private String pathImage;

	@Member(id = 4, type = int.class)
	@Attribute(name = "scope", required = true)
	private int scope;

	@Member(id = 5, type = int.class)
	@Attribute(name = "current_scope", required = true)
	private int currentScope;
	@Member(id = 6, type = int.class)

	@Attribute(name = "next_scope", required = true)
	private int nextScope;

	@Member(id = 7, type = String.class)
	@Attribute(name = "desc", required = true)
	private String description;

	/**
	 * help is optional and stays null when the attribute is absent.
	 */
	@Member(id = 8, type = String.class)
	@Attribute(name = "help", required = false)
	private String help;

	@Member(id = 9, type = AwardsStrategy.class)
	@Attribute(name = "awardsStrategy", required = true)
	private AwardsStrategy awardsStrategy;

	@Member(id = 10, type = boolean.class)
	@Attribute(name = "open", required = true)
	private boolean open;

	public Award() {

	}

	/**
	 * Sets only five fields, with caption stored as title. currentScope and nextScope stay 0, help
	 * and awardsStrategy stay null, and open stays false.
	 */
	public Award(int level, String caption, String pathImage, int scope,
			String description) {
		this.level = level;
		this.title = caption;
		this.pathImage = pathImage;
		this.scope = scope;
		this.description = description;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPathImage() {
		return pathImage;
	}

	public void setPathImage(String pathImage) {
		this.pathImage = pathImage;
	}

	public int getScope() {
		return scope;
	}

	public void setScope(int scope) {
		this.scope = scope;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getCurrentScope() {
		return currentScope;
	}

	public void setCurrentScope(int currentScope) {
		this.currentScope = currentScope;
	}

	public int getNextScope() {
		return nextScope;
	}

	public void setNextScope(int nextScope) {
		this.nextScope = nextScope;
	}

	public String getHelp() {
		return help;
	}

	public void setHelp(String help) {
		this.help = help;
	}

	public AwardsStrategy getAwardsStrategy() {
		return awardsStrategy;
	}

	public void setAwardsStrategy(AwardsStrategy awardsStrategy) {
		this.awardsStrategy = awardsStrategy;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

}
