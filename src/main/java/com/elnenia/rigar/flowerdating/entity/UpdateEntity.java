/*
 * Parses an app-version description from XML into an UpdateEntity and carries it between Android
 * components as a Parcelable. parse builds the entity field by field while it walks pull-parser
 * events. writeToParcel and CREATOR copy version, versionName, downloadUrl and detail in one fixed
 * order.
 */
package com.elnenia.rigar.flowerdating.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Xml;

import com.elnenia.rigar.flowerdating.util.StringUtils;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 版本更新实体
 */
@SuppressWarnings("serial")
public class UpdateEntity extends BaseEntity {
	public static final String UTF8 = "UTF-8";
	public static final String NODE_ROOT = "ocn";
	
	private int version;
	private String versionName;
	private String downloadUrl;
	private String detail;
	private String type;
	private Long id;
	
	public UpdateEntity(){}

	/**
	 * Returns null when the stream holds no root element, and child tags seen before root are
	 * skipped because result is still null. The stream is closed on every path, and any failure
	 * escapes unchecked through sneakyThrow.
	 */
	public static UpdateEntity parse(InputStream is){
		try {
			UpdateEntity result = null;
			XmlPullParser xmlParser = Xml.newPullParser();
			try {
				xmlParser.setInput(is, UTF8);  
				int evtType = xmlParser.getEventType();  
				while(evtType != XmlPullParser.END_DOCUMENT){  
					// getName is null for non-tag events, but the name is only used under
					// START_TAG.
					String nodeName = xmlParser.getName();
					switch(evtType){  
						case XmlPullParser.START_TAG:  
							if(nodeName.equalsIgnoreCase("root")){  
								result = new UpdateEntity();
							}
							else if (result != null) {
								if (nodeName.equalsIgnoreCase("version")) {  
									// nextText consumes the element's text and leaves the parser
									// on its end tag, so the next() below moves past that tag. 0
									// is passed to StringUtils.toInt as the default.
									result.setVersion(StringUtils.toInt(xmlParser.nextText(), 0));
								}  
								else if (nodeName.equalsIgnoreCase("versionName")) {  
									result.setVersionName(xmlParser.nextText());
								}  
								else if (nodeName.equalsIgnoreCase("downloadUrl")) {  
									result.setDownloadUrl(xmlParser.nextText());
								}  
								else if (nodeName.equalsIgnoreCase("detail")) {  
									result.setDetail(xmlParser.nextText());
								}  
							}
							break;  
					}  
					
					//让解析器指向下一个元素  
					evtType = xmlParser.next();  

				}
			} catch(XmlPullParserException e) {  
				throw e;
			} finally {
				is.close();
			}
			return result;
		} catch (Throwable t) {
			// At this call T is inferred as RuntimeException, so the compiler requires no throws
			// clause. The erased cast rethrows the original Throwable unchanged, and the
			// RuntimeException return type only lets the caller write throw.
			throw sneakyThrow(t);
		}
	}

	// 不声明受检异常，原样抛出解析与关闭流时的异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}

	public String getDetail() {
		return detail;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
	public int getVersion() {
		return version;
	}
	public String getVersionName() {
		return versionName;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}


	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel parcel, int flag) {
		// type and id are not written, so they do not survive a parcel round trip. The write order
		// here must match the read order in createFromParcel.
		parcel.writeInt(version);
		parcel.writeString(versionName);
		parcel.writeString(downloadUrl);
		parcel.writeString(detail);
	}
	
	public static final Parcelable.Creator<UpdateEntity> CREATOR = new Parcelable.Creator<UpdateEntity>() {
		public UpdateEntity createFromParcel(Parcel parcel) {
			UpdateEntity data = new UpdateEntity();
			data.setVersion(parcel.readInt());
			data.setVersionName(parcel.readString());
			data.setDownloadUrl(parcel.readString());
			data.setDetail(parcel.readString());
			return data;
		}
		
		@Override
		public UpdateEntity[] newArray(int size) {
			return new UpdateEntity[size];
		}
	};

	@Override
	public void fromString(String text) {
		
	}
}
