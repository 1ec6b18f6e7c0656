package norlatro.animalflashcards;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
