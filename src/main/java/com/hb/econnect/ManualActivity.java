/*
 * Shows the list of user manuals fetched from the server and opens the chosen one in
 * PdfViewNewActivity. onCreate sets up the screen only when GeneralUtils.checkAppInstallSource
 * passes. setReference then wires the views and the lock-screen reference from BaseActivity and
 * sends the GetUserManuals request for the stored locale. WebCall sends the XML reply to
 * SuccessResponse, which parses name/url pairs into ManualModel items and sets the adapter.
 */
package com.hb.econnect;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.IParseListener;
import com.hb.econnect.WSUtils.WebCall;
import com.hb.econnect.WSUtils.Webservice;
import com.hb.econnect.adapter.ManualAdapter;
import com.hb.econnect.models.ManualModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ManualActivity extends BaseActivity implements AdapterView.OnItemClickListener,IParseListener,View.OnClickListener {


    private ListView listView;
    private ImageView imgLogo;
    private ManualAdapter manualAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manuals);
        // If the install-source check fails, no views are wired and no request is sent, so the
        // layout stays empty.
        if (GeneralUtils.checkAppInstallSource(this)) {
            setReference();
        }
    }

    private void setReference() {
        listView = findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        imgLogo = findViewById(R.id.imgLogo);
        imgLogo.setVisibility(View.VISIBLE);
        imgLogo.setOnClickListener(this);
        // relativeLock is a BaseActivity field; onBackPressed later checks its visibility.
        relativeLock = findViewById(R.id.relativLock);
        setLockScreenReference(this);

        parseXMLManual();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GeneralUtils.setCurrentContext(this);
    }

    public void parseXMLManual(){

        Bundle params = new Bundle();
        params.putString("locale", new StorageClass(this).getLanguage());

        // The URL is the default server plus "GetUserManuals?" with the locale encoded as a query
        // parameter.
        String url = Webservice.encodeUrl(new StorageClass(this).getDefaultServer() + "GetUserManuals?", params);
        new WebCall(this, 5, this,true).execute(url);

        Log.e("pdfURl",url);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows come from the ManualAdapter set in SuccessResponse, so each item is a ManualModel
        // whose URL is passed on.
        ManualModel mManualModel = (ManualModel) parent.getAdapter().getItem(position);
        Intent pdfIntent = new Intent(ManualActivity.this, PdfViewNewActivity.class);
        pdfIntent.putExtra("pdfUrl",mManualModel.manualURL);
        startActivity(pdfIntent);
    }

    @Override
    public void ErrorResponse(String error, int requestCode) {

    }

    @Override
    public void SuccessResponse(String response, int requestCode) {
        Log.i("Success Manual", response);
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Keep the parser from resolving external entities where supported
        try {
            // A parser that lacks either feature throws ParserConfigurationException; it is
            // printed and parsing goes on with the parser's defaults.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        ArrayList<ManualModel> manualDataList = new ArrayList<>();
        ManualModel mManualModel;
        try {
            DocumentBuilder db = null;

            db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            // Every character outside printable ASCII 0x20 to 0x7E is removed, including line
            // breaks, tabs and non-ASCII letters, so "Guía" becomes "Gua".
            String mResponse = response.replaceAll("[^\\x20-\\x7e]", "");
            is.setCharacterStream(new StringReader(mResponse));
            Document doc = db.parse(is);
            doc.getDocumentElement().normalize();
            NodeList nodeList = doc.getElementsByTagName("usermanuals");
            // nodeList is not iterable, so we are using for loop
            for (int itr = 0; itr < nodeList.getLength(); itr++) {
                Node node = nodeList.item(itr);

                Element fstElmnt = (Element) node;
                // The count of manual elements drives the loop, and the j-th name is paired with
                // the j-th url found anywhere inside the same usermanuals element.
                NodeList manualNodeList = fstElmnt.getElementsByTagName("manual");

                for(int j = 0; j<manualNodeList.getLength();j++){
                    mManualModel = new ManualModel();

                    mManualModel.manualName = fstElmnt.getElementsByTagName("name").item(j).getTextContent();
                    mManualModel.manualURL = fstElmnt.getElementsByTagName("url").item(j).getTextContent();

                    manualDataList.add(mManualModel);
                }
            }

            // Each reply replaces the adapter; with no usermanuals elements the list becomes
            // empty. A parse failure skips this line and leaves the earlier list in place.
            listView.setAdapter(new ManualAdapter(this,manualDataList));
        } catch (SAXException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void NoNetwork(String error, int requestCode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgLogo:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (relativeLock != null) {
            if(relativeLock.getVisibility()==View.VISIBLE) {
                ActivityCompat.finishAffinity(this);
            }
        }
    }
}
