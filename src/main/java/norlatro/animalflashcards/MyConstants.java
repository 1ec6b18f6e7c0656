/*
 * Holds the app's fixed names, font asset paths and flashcard word lists, and maps each dashboard
 * category title to its list. Constructing an instance fills fullDB, which MainActivity reads
 * using the category title passed in its Intent. Every card array ends with a repeat of its first
 * entry, which the flashcard pager uses to loop back to the start.
 */
package norlatro.animalflashcards;

import java.util.HashMap;

public class MyConstants {
	public static final String DEV_ID = "ExampleDev";
	public static final String APP_NAME = "norlatro.animalflashcards";
	/**
	 * Name of the shared preferences file that MainActivity reads and writes.
	 */
	public static final String SP_KEY = "ExampleDev_AnimalFlashcards";
	/**
	 * Asset path of the font used in the screen header.
	 */
	public static final String APP_FONT = "fonts/Hobo.ttf";
	/**
	 * Asset path of the font used for card captions.
	 */
	public static final String APP_TEXTFONT = "fonts/Gabriela-Regular.ttf"; 
	
	//Classes
	public static final String CLASS_SETTINGSACTIVITY = "norlatro.animalflashcards.Settings";
	/**
	 * Activity action names in package-plus-class form, like the one the settings screen is opened
	 * with.
	 */
	public static final String CLASS_MOREAPPSACTIVITY = "norlatro.animalflashcards.MoreApps";
	public static final String CLASS_DASHBOARDACTIVITY = "norlatro.animalflashcards.Dashboard";
	public static final String CLASS_MAINACTIVITY = "norlatro.animalflashcards.MainActivity";
	 
	//Domestic Animals
	static String [] domestic_animals = {"Buffalo", "Camel", "Cat", "Chicken", "Cow", "Dog", "Donkey", "Duck",
		"Goat", "Horse", "Mouse", "Pig", "Rabbit", "Sheep", "Buffalo"};
	
	//Wild Animals
	static String [] wild_animals = {"Antelope", "Bear", "Cheetah", "Chimpanzee", "Deer", "Elephant", "Fox", 
		"Giraffe","Gorilla", "Hippopotamus", "Hyena", "Kangaroo", "Koala", "Leopard", "Lion", "Monkey", "Otter", "Panda",
		"Polarbear", "Rhinoceros", "Skunk", "Tiger", "Wolf", "Zebra", "Antelope"};
	
	//Baby Animals
	static String [] baby_animals = {"Cow/Calf", "Deer/Fawn", "Dog/Puppy", "Duck/Duckling", "Elephant/Calf",
		"Hen/Chicken", "Horse/Foal", "Lion/Cubs", "Pig/Piglets", "Rabbit/Bunny", "Sheep/Lamb",
		"Swan/Cygnets", "Tiger/Cub", "Cow/Calf"};
	
	// Sea Animals
	static String [] sea_animals = {"Angelfish", "Bluewhale", "Clownfish", "Corals", "Crab", "Crocodile", "Dolphin",
		"Eel", "Goldfish", "Jellyfish", "Killerwhale", "Lobster", "Prawn", "Seahorse", "Seaurchin", "Shark", "Starfish", "Turtle",
		"Walrus", "Angelfish"};
	
	// Birds
	static String [] birds = {"Albatross", "Bat", "Beeeater", "Canary", "Crane", "Crow", "Dove", "Duck",
		"Eagle", "Finch", "Flamingo", "Hawk", "Heron", "Hummingbird", "Ibis", 
		"Kingfisher", "Kiwi", "Nightingale", "Ostrich", "Owl", "Parrot", "Peacock", 
		"Pelican", "Penguin", "Quail", "Robin", "Rooster", "Seagull", "Sparrow", "Swan", 
		"Turkey", "Vulture", "Woodpecker", "Albatross"};
	
	/**
	 * Entries are joined into resource names, so Kingcobra and Insects & Reptiles give
	 * insectsreptiles_kingcobra.
	 */
	static String [] insects_reptiles = {"Anaconda", "Ant", "Bee", "Beetle", "Butterfly", "Caterpillar", "Centipede",
		"Chameleon", "Cockroach", "Cricket", "Crocodile", "Dragonfly", "Fly", "Frog", "Grasshopper", "Iguana", "Kingcobra",
		"Ladybug", "Leech", "Lizard", "Millipede", "Mosquito", "Moth", "Snail", "Snake", "Spider", "Tortoise", "Wasp", "Anaconda"};
	
	static String [] moreapps_items = {"animalsabc", "animalsounds", "my_first_flashcards", "nurseryrhymes", "nurseryrhymes2", "more_apps"};
	
	/**
	 * Titles match the fullDB keys exactly, including the ampersand, so a title passed as the
	 * category finds its list.
	 */
	String [] dashboard_items = {"Domestic Animals", "Wild Animals", "Baby Animals", "Sea Animals", "Birds", "Insects & Reptiles" };
	
	/**
	 * Maps each category title to its shared static array; the arrays are not copied.
	 */
	HashMap<String, String[]> fullDB = new HashMap<String, String[]>();
	
	/**
	 * Each instance builds its own map over the same static arrays.
	 */
	MyConstants() {
		//Initialize or populate the hashmap
		fullDB.put("Domestic Animals", domestic_animals);
		fullDB.put("Wild Animals", wild_animals);
		fullDB.put("Baby Animals", baby_animals);
		fullDB.put("Sea Animals", sea_animals);
		fullDB.put("Birds", birds);
		fullDB.put("Insects & Reptiles", insects_reptiles);
	}
}
