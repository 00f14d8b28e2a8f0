package com.tellavan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Strings;
import com.google.common.io.Files;
import com.tellavan.pojo.Dir;
import com.tellavan.pojo.DirExt;
import com.tellavan.pojo.SFile;
import com.tellavan.pojo.SFileDao;
import com.tellavan.util.CZIKAnaUtil;
import com.tellavan.util.H2FulltextUtil;
import com.tellavan.util.JdbcUtils;
import com.tellavan.util.MDirDao;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The catalogue calls, on rows added as the desktop indexer adds them. */
public class CatalogueTest {
	/**
	 * Relative to the working directory.
	 */
	static File folder = new File("target/catalogue");

	@BeforeClass
	public static void start() throws Exception {
		Service.start();
		folder.mkdirs();
	}

	/** Adds a SFILE row for a new file under target/catalogue and indexes it; gives its id. */
	static int addFile(int vid, String name, int filetype, boolean index) throws Exception {
		File file = new File(folder, name);
		Files.write(name.getBytes(StandardCharsets.UTF_8), file);
		// FILETYPE uses the catalogue's codes (0 video, 1 mp3, 2 picture), not
		// StringUtils.typeINT. FILENAME is stored without its extension.
		int id = JdbcUtils.insert("insert into SFILE(VID,VNAME,VTYPE,FPATH,FILENAME,FILETYPE) values(?,?,?,?,?,?)",
				new Object[] { vid, "folder" + vid, 0, file.getPath(), Files.getNameWithoutExtension(name), filetype });
		// Without indexing, search never finds the file.
		if (index) H2FulltextUtil.me().addFileDocument(SFileDao.getInstance().getF(id));
		return id;
	}

	static int sampleFolder(int vtype) throws Exception {
		for (Dir dir : MDirDao.getInstance().getAllDir()) {
			// Names containing 系统卷 or 系列卷 are skipped, leaving the tagged sample folder of that
			// vtype from the initial data.
			if (dir.getVtype() == vtype && !dir.getName().contains("系统卷") && !dir.getName().contains("系列卷")) return dir.getId();
		}
		throw new AssertionError("no sample folder of vtype " + vtype);
	}

	static JSONArray c1(String call) throws Exception {
		return Service.get(call).json().getJSONArray("c1");
	}

	@Test
	public void classifyGivesSampleFoldersWithTagsButNotSystemVolumes() throws Exception {
		// c1 to c4 each hold one folder, with vtype 0 to 3.
		JSONObject r = Service.get("classify").json();
		assertEquals(8, r.getString("status").length());
		for (int c = 1; c <= 4; c++) {
			JSONArray dirs = r.getJSONArray("c" + c);
			assertEquals(1, dirs.size());
			assertEquals(c - 1, dirs.getJSONObject(0).getIntValue("vtype"));
		}
		assertEquals("美女20岁系列图", r.getJSONArray("c1").getJSONObject(0).getString("name"));
		assertEquals(3, r.getJSONArray("c1").getJSONObject(0).getJSONArray("picext").size());
		assertEquals("奶白", r.getJSONArray("c2").getJSONObject(0).getJSONArray("picext").getJSONObject(1).getString("valueshow"));
	}

	@Test
	public void listcPagesTwentyNewestFirst() throws Exception {
		int vid = sampleFolder(2);
		List<Integer> ids = new ArrayList<Integer>();
		// 21 pictures make 20 on page 1 (newest first, ids 20 down to 1) and the oldest alone on
		// page 2. The mp4 is left out by the filetype filter.
		for (int i = 0; i < 21; i++) ids.add(addFile(vid, "page" + i + ".jpg", 2, false));
		addFile(vid, "other.mp4", 0, false);
		JSONArray page1 = c1("listc?id=" + vid + "&filetype=2&page=1");
		assertEquals(20, page1.size());
		assertEquals((int) ids.get(20), page1.getJSONObject(0).getIntValue("id"));
		assertEquals((int) ids.get(1), page1.getJSONObject(19).getIntValue("id"));
		JSONArray page2 = c1("listc?id=" + vid + "&filetype=2&page=2");
		assertEquals(1, page2.size());
		assertEquals((int) ids.get(0), page2.getJSONObject(0).getIntValue("id"));
		assertEquals(0, c1("listc?id=" + vid + "&filetype=2&page=3").size());
	}

	@Test
	public void searchFindsIndexedWordOfItsType() throws Exception {
		int id = addFile(sampleFolder(0), "海边日落.jpg", 2, true);
		JSONArray found = c1("search?type=0&word=" + Service.enc("日落"));
		assertEquals(1, found.size());
		assertEquals(id, found.getJSONObject(0).getIntValue("file_id"));
		// The picture is in a vtype 0 folder, so type 1 finds nothing; an empty word also gives
		// nothing.
		assertEquals(0, c1("search?type=1&word=" + Service.enc("日落")).size());
		assertEquals(0, c1("search?type=0&word=").size());
	}

	@Test
	public void remarkIsSavedAndReindexed() throws Exception {
		int id = addFile(sampleFolder(1), "holiday.mp4", 0, true);
		assertEquals("ok", Service.get("remark?fileId=" + id + "&remark=" + Service.enc("周末旅行纪念")).json().getString("status"));
		assertEquals("周末旅行纪念", SFileDao.getInstance().getF(id).getRemark());
		JSONArray found = new JSONArray();
		// Reindexing is not immediate, so the search is polled for up to 50 × 100 ms = 5 s.
		for (int i = 0; i < 50 && found.isEmpty(); i++) {
			Thread.sleep(100);
			found = c1("search?type=1&word=" + Service.enc("旅行"));
		}
		assertEquals(id, found.getJSONObject(0).getIntValue("file_id"));
		// 251 characters is over the limit: the call answers code 500 and the old remark stays.
		String tooLong = Service.enc(Strings.repeat("长", 251));
		assertEquals(500, Service.get("remark?fileId=" + id + "&remark=" + tooLong).json().getIntValue("code"));
		assertEquals("周末旅行纪念", SFileDao.getInstance().getF(id).getRemark());
	}

	@Test
	public void vedioGivesTheFileBytes() throws Exception {
		int id = addFile(sampleFolder(1), "clip.avi", 0, false);
		// addFile writes the file name as the contents.
		assertArrayEquals("clip.avi".getBytes(), Service.get("vedio?fileId=" + id).bytes);
	}

	@Test
	public void beansMapColumnsAndNoRowGivesNull() throws Exception {
		int vid = sampleFolder(3);
		int id = addFile(vid, "song.mp3", 1, false);
		SFile sf = SFileDao.getInstance().getF(id);
		assertEquals(vid, (int) sf.getVid());
		assertEquals("song", sf.getFilename());
		assertEquals(1, (int) sf.getFiletype());
		assertNull(SFileDao.getInstance().getF(-1));
		assertNull(SFileDao.getInstance().checkDirFile(-1));
	}

	@Test
	public void folderDaoJoinsTagsToTheirFolders() throws Exception {
		// vtype 9 keeps this folder out of sampleFolder, which only asks for 0 to 3.
		Dir bare = new Dir();
		bare.setName("no tags");
		bare.setVtype(9);
		MDirDao.getInstance().add(bare, new ArrayList<DirExt>());
		Dir found = null;
		for (Dir dir : MDirDao.getInstance().getAllDir()) {
			if ("no tags".equals(dir.getName())) found = dir;
			else assertTrue(dir.getName(), dir.getPicext().isEmpty() == dir.getName().contains("卷"));
		}
		assertTrue(found.getPicext().isEmpty());
		assertTrue(MDirDao.getInstance().find(found.getId()).getPicext().isEmpty());
		assertEquals("可爱", MDirDao.getInstance().find(sampleFolder(2)).getPicext().get(0).getValueshow());
		assertNull(MDirDao.getInstance().find(-1));
	}

	@Test
	public void chineseIsSplitIntoWords() {
		assertEquals("我 爱 北京 天安门", CZIKAnaUtil.IKAnalysisSTR("我爱北京天安门"));
		assertNull(CZIKAnaUtil.IKAnalysisSTR(null));
	}
}
