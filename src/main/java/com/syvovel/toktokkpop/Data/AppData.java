package com.syvovel.toktokkpop.Data;

/**
 * The sentence set. The arrays are parallel: index k is the sentence whose _id is k + 1.
 * Categories: 1 K-Pop, 2 Drama, 3 Movies, 4 Quotes, 5 Internet.
 */
public class AppData {

	public static final String[] korean = {
			"사랑해요.", "보고 싶어요.", "같이 춤추자!",
			"괜찮아요?", "어디 가요?",
			"조심해!", "시간이 없어요.",
			"천천히 해도 괜찮아요.", "오늘도 힘내요.",
			"대박!", "진짜?", "ㅋㅋㅋ" };

	public static final String[] english = {
			"I love you.", "I miss you.", "Let's dance together!",
			"Are you okay?", "Where are you going?",
			"Watch out!", "There is no time.",
			"It's fine to go slowly.", "Cheer up today too.",
			"Awesome!", "Really?", "LOL" };

	public static final int[] category = { 1, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 5 };

	public static final String[] tips = {
			"사랑하다 (to love) in the polite 해요 form.",
			"보다 (to see) + 싶다 (to want): I want to see you.",
			"같이 means together; -자 means let's.",
			"Raise your voice at the end to make it a question.",
			"어디 is where, 가다 is to go.",
			"A short warning between friends.",
			"시간 is time, 없다 is there is not.",
			"천천히 means slowly.",
			"힘내다 means to cheer up, to find strength.",
			"Slang for something great, a jackpot.",
			"진짜 means real, truly.",
			"Typed laughter, from the sound 크크." };

	public static final int[] isFavorited = { 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0 };

	public static final int[] isMarked = { 1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0 };

	public static final int[] isDeleted = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	// Asset sound names, read as [id - 1]; AudioPlayer adds the file extension.
	public static final String[] soundResourceIdForAsset = {
			"sentence01", "sentence02", "sentence03", "sentence04", "sentence05", "sentence06",
			"sentence07", "sentence08", "sentence09", "sentence10", "sentence11", "sentence12" };

	// Share menu rows, in the order of CardActivity.onItemClick: 0 save, 1 Twitter, 2 Instagram.
	public static final String[] menuItemPopup = { "Save Image", "Share on Twitter", "Share on Instagram" };
}
