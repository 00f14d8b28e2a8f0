package com.tellavan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Strings;
import com.google.common.io.Files;
import com.google.common.io.MoreFiles;
import com.google.common.io.RecursiveDeleteOption;
import com.tellavan.Service.Reply;
import com.tellavan.jfinal.config.AppProperty;
import com.tellavan.util.StringUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

/** The file and media calls, on files made under target/files. */
public class FileCallsTest {
	/**
	 * Absolute, so paths sent match the paths the service returns.
	 */
	static File root = new File("target/files").getAbsoluteFile();

	@BeforeClass
	public static void start() throws Exception {
		Service.start();
		// ALLOW_INSECURE because Guava refuses recursive delete on file systems without
		// SecureDirectoryStream.
		if (root.exists()) MoreFiles.deleteRecursively(root.toPath(), RecursiveDeleteOption.ALLOW_INSECURE);
		root.mkdirs();
	}

	static File file(String name, byte[] bytes) throws Exception {
		File f = new File(root, name);
		f.getParentFile().mkdirs();
		Files.write(bytes, f);
		return f;
	}

	static String path(File f) throws Exception {
		// The path is URL-encoded, since it may hold separators and non-ASCII characters.
		return "path=" + Service.enc(f.getPath());
	}

	static byte[] png(int w, int h, boolean noise) throws Exception {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		// A fixed seed gives the same bytes each run. Noise compresses poorly, which pushes the
		// 1200x600 PNG past 819200 bytes.
		Random random = new Random(1);
		for (int x = 0; noise && x < w; x++)
			for (int y = 0; y < h; y++) img.setRGB(x, y, random.nextInt());
		// The temp file lives in root only to obtain the encoded bytes, and is deleted afterwards.
		File f = File.createTempFile("pic", ".png", root);
		ImageIO.write(img, "png", f);
		byte[] bytes = Files.toByteArray(f);
		f.delete();
		return bytes;
	}

	static int catalogueFile(File f) throws Exception {
		// VID 1; FILENAME keeps the extension, which the thumbnail path below relies on.
		return com.tellavan.util.JdbcUtils.insert(
				"insert into SFILE(VID,FPATH,FILENAME) values(?,?,?)", new Object[] { 1, f.getPath(), f.getName() });
	}

	@Test
	public void rootGivesHomeAndFileSystemRoots() throws Exception {
		for (String call : new String[] { "root", "list" }) {
			Reply r = Service.get(call);
			// Content-Length must match the body actually sent.
			assertEquals(String.valueOf(r.bytes.length), r.length);
			JSONArray files = r.json().getJSONArray("files");
			assertEquals(8, files.getJSONObject(0).getIntValue("type"));
			assertEquals(System.getProperty("user.home"), URLDecoder.decode(files.getJSONObject(0).getString("path"), "utf-8"));
			assertEquals(-1, files.getJSONObject(1).getIntValue("type"));
		}
	}

	@Test
	public void listGivesEachChild() throws Exception {
		File dir = new File(root, "list");
		// 2048 bytes reads "2.0KB". Upper-case "MP4" is still type 1. sub holds one entry, so its
		// size is "1项".
		file("list/a.MP4", new byte[2048]);
		file("list/b.mp3", new byte[10]);
		file("list/sub/c.txt", new byte[1]);
		Reply r = Service.get("list?" + path(dir));
		assertEquals(String.valueOf(r.bytes.length), r.length);
		Map<String, JSONObject> byName = new HashMap<String, JSONObject>();
		for (Object o : r.json().getJSONArray("files")) {
			JSONObject f = (JSONObject) o;
			byName.put(URLDecoder.decode(f.getString("name"), "utf-8"), f);
		}
		assertEquals(3, byName.size());
		assertEquals(1, byName.get("a.MP4").getIntValue("type"));
		assertEquals("2.0KB", byName.get("a.MP4").getString("size"));
		assertEquals(StringUtils.time(new File(dir, "a.MP4")), byName.get("a.MP4").getString("time"));
		assertEquals(2, byName.get("b.mp3").getIntValue("type"));
		assertEquals(0, byName.get("sub").getIntValue("type"));
		assertEquals("1项", URLDecoder.decode(byName.get("sub").getString("size"), "utf-8"));
		assertEquals(new File(dir, "sub").getPath(), URLDecoder.decode(byName.get("sub").getString("path"), "utf-8"));
	}

	@Test
	public void downAndPlayGiveTheFile() throws Exception {
		File movie = file("play/m.mp4", "movie".getBytes());
		byte[] pngBytes = png(4, 3, false);
		File pic = file("play/p.png", pngBytes);
		assertArrayEquals("movie".getBytes(), Service.get("down?" + path(movie)).bytes);
		assertArrayEquals("movie".getBytes(), Service.get("play?" + path(movie)).bytes);
		Reply r = Service.get("play?" + path(pic));
		assertEquals("image/png", r.type);
		assertArrayEquals(pngBytes, r.bytes);
		// Without a path the call answers 404.
		assertEquals(404, Service.get("play").status);
	}

	@Test
	public void delRemovesFilesAndFolders() throws Exception {
		File f = file("del/f.txt", new byte[1]);
		File empty = new File(root, "del/empty");
		empty.mkdirs();
		File full = new File(root, "del/full");
		file("del/full/x/y.txt", new byte[1]);
		file("del/full/z.txt", new byte[1]);
		// Covers a file, an empty folder and a nested folder.
		for (File gone : new File[] { f, empty, full }) {
			assertEquals("true", Service.get("del?" + path(gone)).text());
			assertFalse(gone.exists());
		}
	}

	@Test(timeout = 30000)
	public void delAnswersFalseWhereThePathOfSomethingUnderTheFolderIsTooLong() throws Exception {
		File deep = new File(root, "del/deep");
		deep.mkdirs();
		// 22 names of 200 characters plus separators is 22 × 201 = 4422 characters, beyond the
		// usual Linux path limit of 4096. mkdir -p and rm -rf build and remove it outside Java.
		String names = Strings.repeat(Strings.repeat("d", 200) + "/", 22);
		assertEquals(0, new ProcessBuilder("mkdir", "-p", names).directory(deep).start().waitFor());
		assertEquals("false", Service.get("del?" + path(deep)).text());
		assertEquals(0, new ProcessBuilder("rm", "-rf", deep.getPath()).start().waitFor());
	}

	@Test
	public void mvRenamesUnlessTheNameIsTaken() throws Exception {
		File a = file("mv/a.txt", "a".getBytes());
		file("mv/taken.txt", new byte[1]);
		// An existing target answers false and leaves a in place.
		assertEquals("false", Service.get("mv?" + path(a) + "&newname=taken.txt").text());
		assertEquals("true", Service.get("mv?" + path(a) + "&newname=b.txt").text());
		assertFalse(a.exists());
		assertArrayEquals("a".getBytes(), Files.toByteArray(new File(root, "mv/b.txt")));
	}

	@Test
	public void thumbnailGivesTheStoredJpg() throws Exception {
		File photo = file("thumb/cat.png", new byte[1]);
		int id = catalogueFile(photo);
		assertEquals(404, Service.get("thumbnail?fileId=" + id).status);
		// Thumbnail location: dblocal + /res/H4thumbs/ + |hashCode of the parent folder| + name
		// with .jpg. Before it exists the call gives 404.
		File thumb = new File(AppProperty.me().getProperty("dblocal") + "/res/H4thumbs/"
				+ Math.abs(photo.getParentFile().hashCode()) + "/cat.jpg");
		thumb.getParentFile().mkdirs();
		Files.write("jpg".getBytes(), thumb);
		Reply r = Service.get("thumbnail?fileId=" + id);
		assertEquals("image/jpeg", r.type);
		assertArrayEquals("jpg".getBytes(), r.bytes);
		assertEquals(404, Service.get("thumbnail").status);
	}

	@Test
	public void picScalesOnlyLargePictures() throws Exception {
		byte[] small = png(30, 20, true);
		assertArrayEquals(small, Service.get("pic?fileId=" + catalogueFile(file("pic/small.png", small))).bytes);
		byte[] large = png(1200, 600, true);
		// 819200 = 800 × 1024. Only files above it are rescaled into 900x700 and sent as JPEG:
		// 1200x600 × 0.75 = 900x450.
		assertTrue(large.length > 819200);
		Reply r = Service.get("pic?fileId=" + catalogueFile(file("pic/large.png", large)));
		assertEquals("image/jpeg", r.type);
		BufferedImage img = ImageIO.read(new ByteArrayInputStream(r.bytes));
		assertEquals(900, img.getWidth());
		assertEquals(450, img.getHeight());
		assertEquals(404, Service.get("pic").status);
	}

	@Test
	public void fileTypesIgnoreCase() {
		// Listed in code order, so i + 1 is the expected typeINT: mkv 1, MP3 2, Jpeg 3, RAR 4, txt
		// 5.
		String[] exts = { "mkv", "MP3", "Jpeg", "RAR", "txt" };
		for (int i = 0; i < exts.length; i++) {
			assertEquals(exts[i], i + 1, StringUtils.typeINT(exts[i]));
		}
		assertTrue(StringUtils.isPic("PNG") && StringUtils.isVedio("Mp4") && StringUtils.isMp3("mp3") && StringUtils.isZip("7Z"));
		assertFalse(StringUtils.isPic("mp4") || StringUtils.isVedio("png") || StringUtils.isMp3("wav") || StringUtils.isZip("jpg"));
	}

	@Test
	public void sizesReadInEachUnit() {
		assertEquals("512B", StringUtils.size(512));
		assertEquals("1.5KB", StringUtils.size(1536));
		assertEquals("3.2MB", StringUtils.size(3355443));
		// 1181116006 / 1073741824 ≈ 1.1; 3355443 / 1048576 ≈ 3.2.
		assertEquals("1.1GB", StringUtils.size(1181116006L));
	}

	@Test
	public void picturesScaleToFitKeepingShape() {
		assertArrayEquals(new double[] { 900, 450 }, StringUtils.w_h_scale(1800, 900, 900, 700), 0.001);
		// Height-bound: 700 / 2000 = 0.35 gives 350x700. 300x200 already fits and keeps its size.
		assertArrayEquals(new double[] { 350, 700 }, StringUtils.w_h_scale(1000, 2000, 900, 700), 0.001);
		assertArrayEquals(new double[] { 300, 200 }, StringUtils.w_h_scale(300, 200, 900, 700), 0.001);
	}
}
