/*
 * Loads the plays left and the scores when built, and save writes all six records back. addScore
 * keeps the scores sorted before saving.
 */
import javax.microedition.rms.RecordStore;

// The record store: record 1 holds the plays left, records 2 to 6 the five best scores, highest first.
public class Recorded {

	public String times = "5";
	public int[] scores = new int[5];

	public Recorded() {
		try {
			RecordStore rs = RecordStore.openRecordStore("GoldMiner", true);
			// A new store has no records, so the 5 plays and zero scores stay.
			if (rs.getNumRecords() > 0) {
				times = new String(rs.getRecord(1));
				for (int i = 0; i < 5; i++) {
					scores[i] = Integer.parseInt(new String(rs.getRecord(i + 2)));
				}
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addScore(int score) {
		for (int i = 0; i < 5; i++) {
			if (score > scores[i]) {
				// Shifting 4 - i places drops the lowest score: 800 into 900,700,500,250,100 gives
				// 900,800,700,500,250.
				System.arraycopy(scores, i, scores, i + 1, 4 - i);
				scores[i] = score;
				break;
			}
		}
		save();
	}

	public void save() {
		try {
			RecordStore rs = RecordStore.openRecordStore("GoldMiner", true);
			for (int i = 0; i < 6; i++) {
				byte[] data = (i == 0 ? times : "" + scores[i - 1]).getBytes();
				// While the store is short, records are added in order, so ids 1 to 6 match i + 1.
				if (rs.getNumRecords() == i) {
					rs.addRecord(data, 0, data.length);
				} else {
					rs.setRecord(i + 1, data, 0, data.length);
				}
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
